/*
 * IOException subtype whose only constructor takes a detail message.
 */
package com.b2b.zngkdt.framework.tools.rsa.base64;

import java.io.IOException;

/**
 *バイト列の形式が不正であることを表す例外。
 */
public class CEFormatException extends IOException {

 public CEFormatException(String s) {
  super(s);
 }
}

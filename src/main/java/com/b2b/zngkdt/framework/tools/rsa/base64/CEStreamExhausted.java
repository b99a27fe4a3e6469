package com.b2b.zngkdt.framework.tools.rsa.base64;

import java.io.IOException;

/**
 * 読み取り対象がそれ以上存在しないことを表す例外。
 */
public class CEStreamExhausted extends IOException {
}

package com.b2b.zngkdt.framework.tools.weight.address.addresslink;

/**
 * Element type of the province lists that Analyze.analyListJson and Analyze.analyAddressJson
 * read with Gson. Nothing in the app reads a field of it, so it declares none.
 */
public class ProvinceModel {

}

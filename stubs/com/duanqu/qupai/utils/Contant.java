// Stand-in for the Qupai upload constants (not served).
package com.duanqu.qupai.utils;

public class Contant {

    public static String space = "";
}

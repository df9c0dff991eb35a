package com.solrolix;

/**
 * Product page of gift items and of products with an extra delivery charge, opened with the extra
 * PID (and chk). It is the same page as Product_des.
 */
public class Pro_Des_Gift_And_ExtraDel extends Depplinkfacebookapp {
}

package com.solrolix;

/**
 * Product page opened from the lists with the extras PID and diclimer. It is the page of
 * Depplinkfacebookapp, which reads these extras when it was not opened from a link.
 */
public class Product_des extends Depplinkfacebookapp {
}

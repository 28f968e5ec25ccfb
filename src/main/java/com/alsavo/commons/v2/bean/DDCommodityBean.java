package com.alsavo.commons.v2.bean;

/**
 * A commodity handed to a conversation; no members are used here.
 */
public class DDCommodityBean {
}

package com.alsavo.view.page.list;

/**
 * The configuration of a generated list.
 */
public class DDConfigPageList {
}

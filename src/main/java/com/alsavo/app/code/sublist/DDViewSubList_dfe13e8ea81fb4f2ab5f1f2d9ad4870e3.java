/*
 * Adds no behaviour to DDViewSubList: its single constructor passes the view context, parent view
 * group and page-list configuration unchanged to the superclass constructor.
 */
package com.alsavo.app.code.sublist;

import com.alsavo.commons.v3.context.DDViewContext;
import com.alsavo.view.DDViewGroup;
import com.alsavo.view.page.list.DDConfigPageList;
import com.alsavo.view.page.list.DDViewSubList;

public class DDViewSubList_dfe13e8ea81fb4f2ab5f1f2d9ad4870e3 extends DDViewSubList {

	public DDViewSubList_dfe13e8ea81fb4f2ab5f1f2d9ad4870e3(DDViewContext context, DDViewGroup parentView,
			DDConfigPageList dataInfo) {
		super(context, parentView, dataInfo);
	}
	
}

/*
 * Adds no behaviour to DDViewSubList: its single constructor passes the view context, parent view
 * group and page-list configuration unchanged to the superclass constructor.
 */
package com.alsavo.app.code.sublist;

import com.alsavo.commons.v3.context.DDViewContext;
import com.alsavo.view.DDViewGroup;
import com.alsavo.view.page.list.DDConfigPageList;
import com.alsavo.view.page.list.DDViewSubList;

public class DDViewSubList_df02761d8bdc448d4b7929a3a1558c8f9 extends DDViewSubList {

	public DDViewSubList_df02761d8bdc448d4b7929a3a1558c8f9(DDViewContext context, DDViewGroup parentView,
			DDConfigPageList dataInfo) {
		super(context, parentView, dataInfo);
	}
}

package com.alsavo.view.page.list;

import android.widget.LinearLayout;

import com.alsavo.commons.v3.context.DDViewContext;
import com.alsavo.view.DDViewGroup;

/**
 * A list inside a generated page: its view is made in the view context and placed in its parent.
 */
public class DDViewSubList extends DDViewGroup {
    protected DDConfigPageList mDataInfo;

    public DDViewSubList(DDViewContext context, DDViewGroup parentView, DDConfigPageList dataInfo) {
        super(new LinearLayout(context.mContext));
        mDataInfo = dataInfo;
        parentView.getView().addView(mView);
    }
}

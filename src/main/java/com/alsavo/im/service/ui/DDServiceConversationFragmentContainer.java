/*
 * Puts the IM screen behind a login gate: while logged out a login-checker view is shown, and once
 * logged in a child fragment replaces it. Staff get a conversation list; other users first fetch
 * the store's service accounts and chat with the first one returned. checkLoginStatus runs on
 * every resume and, inside a sub-module, whenever the page becomes visible. Logout and
 * kick-offline callbacks registered in onViewCreated detach the child again, and mAttached stops a
 * second attach while one is in place.
 */
package com.alsavo.im.service.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alsavo.base.utils.DDUIUtils;
import com.alsavo.baseui.dialog.DDAlert;
import com.alsavo.baseui.dialog.DDToast;
import com.alsavo.baseui.rx.DDRxUtils;
import com.alsavo.baseui.user.DDMemberManager;
import com.alsavo.im.service.R;
import com.alsavo.im.service.bean.DDCustomService;
import com.alsavo.im.service.rest.ServiceApiHolder;
import com.alsavo.imbase.context.DDIMContext;
import com.alsavo.imwidget.fragment.DDCVSListFragment;
import com.alsavo.imwidget.fragment.DDConversationFragmentContainer;
import com.alsavo.imwidget.handler.ConversationActionbarHandler;
import com.alsavo.imwidget.utils.DDConversationHandlerUtils;
import com.alsavo.network.RxUtil;

import io.rong.imkit.fragment.UriFragment;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class DDServiceConversationFragmentContainer extends DDConversationFragmentContainer {
    /**
     * When true, no back arrow is added and login is also rechecked whenever the page becomes
     * visible.
     */
    private boolean mShowInSubModule = false;//区分是普通的进入还是在子元素中进入
    /**
     * Assigned in getContentView; visible only while no child fragment is attached.
     */
    private View mLoginCheckerView;
    /**
     * A null or empty value sends the account request without a store_id.
     */
    private String mStoreId;

    /**
     * First account from the server; its id becomes the chat target in configUri, so it must be
     * set before a non-staff attach.
     */
    private DDCustomService mCustomServiceInfo;
    /**
     * Display name handed to the conversation handler; stays null for staff, who see a fixed
     * title.
     */
    private String mTitle;
    private UriFragment mAttachedFragment;
    /**
     * True from updateUI until doActionOnNotLogin, so repeated resumes don't re-attach or
     * re-fetch.
     */
    private boolean mAttached;
    private DDIMContext.OnKickedOfflineCallback mOnKickedOfflineCallback;
    private DDIMContext.OnLogoutCallback mOnLogoutCallback;

    /**
     * The two arguments are read back in onCreate.
     */
    public static DDServiceConversationFragmentContainer newInstance(boolean showInSubModule, String storeId) {
        DDServiceConversationFragmentContainer fragment = new DDServiceConversationFragmentContainer();
        Bundle bundle = new Bundle(2);
        bundle.putBoolean("show_in_submodule", showInSubModule);
        bundle.putString("store_id", storeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mShowInSubModule = getArguments().getBoolean("show_in_submodule");
            mStoreId = getArguments().getString("store_id");
        }

    }

    @NonNull
    @Override
    protected View getContentView(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.service_fragment_container, null);
        mLoginCheckerView = root.findViewById(R.id.login_checker_view);
        return root;
    }

    @Override
    protected void initActionBar() {
        if (!mShowInSubModule) {
            addBackArrow();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Returns early while the fragment has no activity, since both branches below need one.
        if (getActivity() == null) {
            return;
        }

        // Only embedded pages react to visibility; standalone screens rely on onResume alone.
        if (mShowInSubModule) {
            if (isVisibleToUser) {
                checkLoginStatus();
            } else {
                //隐藏软键盘
                DDUIUtils.hideSoftKeyboard(getActivity());
            }
        }
    }

    /**
     * For example, a logged-in staff member goes straight to updateUI; a logged-in user waits for
     * the network lookup; a logged-out member gets the child removed and the checker shown.
     */
    private void checkLoginStatus() {
        if (DDMemberManager.isLogin()) {
            if (!mAttached) {
                if (DDMemberManager.isCustomerService()) {
                    updateUI();
                } else {
                    checkCustomerInfo();//是普通用户需要从服务器获取客服信息
                }
            }
        } else {
            doActionOnNotLogin();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Both callbacks are kept in fields so that a recreated view and onDestroy unregister the
        // same instances registered here.
        DDIMContext.getInstance().removeKickedOfflineCallback(mOnKickedOfflineCallback);
        DDIMContext.getInstance().removeOnLogoutCallback(mOnLogoutCallback);
        mOnKickedOfflineCallback = this::doActionOnNotLogin;
        DDIMContext.getInstance().addKickedOfflineCallback(mOnKickedOfflineCallback);

        mOnLogoutCallback = this::doActionOnNotLogin;
        DDIMContext.getInstance().addOnLogoutCallback(mOnLogoutCallback);
    }

    /**
     * Left empty; the title here is set only through the proxy built in configActionbarAfterLogin.
     */
    @Override
    protected void checkTitleAgain() {
    }

    /**
     * For example, if the server returns three accounts, the first is kept and its display name
     * becomes the title; an empty list or an error only shows a toast, leaving mAttached false so
     * the next check retries.
     */
    @SuppressLint("CheckResult")
    private void checkCustomerInfo() {
        Dialog dialog = DDAlert.showAlertProgress(getContext(), getString(R.string.alsavo_string_593));
        // An empty store id is sent as null, and Retrofit leaves out a query parameter whose value
        // is null.
        ServiceApiHolder.get().getCustomerServiceUserInfo(TextUtils.isEmpty(mStoreId) ? null : mStoreId)
                .compose(DDRxUtils.<DDCustomService>res2ModelList(DDCustomService.class))
                .compose(RxUtil.bindUntilDestroy(getContext()))
                .compose(RxUtil.<List<DDCustomService>>scheduler())
                .subscribe(customServiceList -> {
                    // The dialog is dismissed first on both paths, whatever the outcome.
                    dialog.dismiss();
                    if (customServiceList.size() > 0) {
                        mCustomServiceInfo = customServiceList.get(0);
                        mTitle = mCustomServiceInfo.getShowName();
                        updateUI();
                    } else {
                        DDToast.showToast(getContext(), getString(R.string.alsavo_string_594));
                    }
                }, throwable -> {
                    dialog.dismiss();
                    DDToast.showToast(getContext(), getString(R.string.alsavo_string_595));
                });
    }

    /**
     * The action bar is set up before the child is attached, and mAttached is set only after the
     * attach.
     */
    private void updateUI() {
        configActionbarAfterLogin();
        attachServiceFragment();
        mAttached = true;
        updateViewStatusIfLogined(true);
    }

    /**
     * Staff always see a fixed title string; other users see the title the handler passes, mTitle
     * on first setup. mTargetId comes from the superclass.
     */
    private void configActionbarAfterLogin() {
        mConversationTypeHandler = DDConversationHandlerUtils.getConversationHandlerByType(Conversation.ConversationType.CUSTOMER_SERVICE);
        mActionBarProxy = new ConversationActionbarHandler.ActionBarProxy() {
            @Override
            public void setTitle(String title) {
                if (DDMemberManager.isCustomerService()) {
                    DDServiceConversationFragmentContainer.this.setTitle(getString(R.string.alsavo_string_596));
                } else {
                    DDServiceConversationFragmentContainer.this.setTitle(title);
                }
            }

            @Override
            public void setRightIcon(@DrawableRes int resId) {
                //没有右icon
            }
        };
        mConversationTypeHandler.setActionBar(mActionBarProxy, mTitle, mTargetId);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Checking on each resume attaches the child once a login completed elsewhere brings the
        // user back here.
        checkLoginStatus();
    }

    /**
     * Also runs as the logout and kick-offline callback, so it must tolerate being called when
     * nothing is attached.
     */
    private void doActionOnNotLogin() {
        if (mAttached) { //需要移除
            removeAttachedFragment();
            mAttached = false;
        }
        updateViewStatusIfLogined(false);
    }

    private void updateViewStatusIfLogined(boolean isLogined) {
        mLoginCheckerView.setVisibility(isLogined ? View.GONE : View.VISIBLE);
    }

    private void attachServiceFragment() {
        // The choice must match configUri, which tests the same staff flag.
        mAttachedFragment = DDMemberManager.isCustomerService() ? DDCVSListFragment.newInstance() : DDServiceConversationFragment.newInstance();
        mAttachedFragment.setUri(configUri());
        // replace keeps at most one child in the container; commitAllowingStateLoss lets this run
        // even after the activity has saved its state.
        getChildFragmentManager().beginTransaction().replace(R.id.im_fragment_container, mAttachedFragment).commitAllowingStateLoss();
    }

    private Uri configUri() {
        if (DDMemberManager.isCustomerService()) {
            return Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(),
                            "false")
                    .build();
        } else {
            return Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                    .appendPath("service_conversation")//自定义uri
                    .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                    .appendQueryParameter("targetId", mCustomServiceInfo.id)
                    .build();
        }
    }

    /**
     * Only reached while mAttached is true, so mAttachedFragment has been set.
     */
    private void removeAttachedFragment() {
        getChildFragmentManager().beginTransaction().remove(mAttachedFragment).commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DDIMContext.getInstance().removeKickedOfflineCallback(mOnKickedOfflineCallback);
        DDIMContext.getInstance().removeOnLogoutCallback(mOnLogoutCallback);
    }
}

/*
 * Lists the chapters of an advertisement in a scrolling list inside a dialog and reports the one
 * tapped. The chapters arrive as a JSON string in the arguments Bundle, are parsed into beans in
 * initView and handed to the adapter. A tap dismisses the dialog, then passes the bean and its
 * position to the listener set through setClickListener. The close icon dismisses without any
 * callback.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseDialogFragment;
import com.elrivia.fuziprinter.http.retrofit.bean.AdvertisementChaterBean;
import com.elrivia.fuziprinter.ui.adapter.AdvertisementDetailSelectChapterAdapter;
import com.elrivia.fuziprinter.ui.view.MaxLimitRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AdvertisementDetailSelectChapterDialog extends BaseDialogFragment {
    @BindView(R.id.dialog_ad_detail_select_chater_ry)
    MaxLimitRecyclerView chaterRy;


    private AdvertisementDetailSelectChapterAdapter chapterAdapter;

    private onItemClickListener clickListener;
    /**
     * Starts empty so the adapter still receives a list when there are no arguments.
     */
    private List<AdvertisementChaterBean> chaterBeanList = new ArrayList<>();

    /**
     * Takes the chapter list already serialized as JSON; keeping it in the Bundle under
     * "chaterBeans" lets a recreated fragment rebuild the list.
     */
    public static AdvertisementDetailSelectChapterDialog newInstance(String chaterBeanList) {
        AdvertisementDetailSelectChapterDialog fragment = new AdvertisementDetailSelectChapterDialog();
        Bundle bundle = new Bundle();
        bundle.putString("chaterBeans", chaterBeanList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_advertisement_detail_select_chapter;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            String chaterBeanSrt = getArguments().getString("chaterBeans");
            // GsonUtils.getListType builds the generic List type, so parsing yields
            // AdvertisementChaterBean items rather than untyped maps.
            chaterBeanList = GsonUtils.fromJson(chaterBeanSrt, GsonUtils.getListType(AdvertisementChaterBean.class));
            // When parsing yields null, for example from a JSON null, the empty list keeps setList
            // and later position lookups from receiving null.
            if (chaterBeanList == null) {
                chaterBeanList = new ArrayList<>();
            }
        }
        chapterAdapter = new AdvertisementDetailSelectChapterAdapter(R.layout.item_ad_detail_select_chapter);
        chapterAdapter.setList(chaterBeanList);
        chaterRy.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        chaterRy.setAdapter(chapterAdapter);
        chapterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The dialog is dismissed before the listener runs. The bean is read from the
                // adapter's current data at the tapped index, so position 2 gives the third
                // chapter.
                dismiss();
                if (clickListener != null) {
                    clickListener.onItemClick(chapterAdapter.getData().get(position), position);
                }
            }
        });
    }

    /**
     * Must be set before a tap to receive it; with none set, a tap only closes the dialog.
     */
    public void setClickListener(onItemClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @OnClick({R.id.dialog_ad_detail_select_chater_close_ig})
    public void onClick(@NonNull View v) {
        if (v.getId() == R.id.dialog_ad_detail_select_chater_close_ig) {
            dismiss();
        }
    }


    /**
     * Receives the tapped chapter bean together with its zero-based index in the list.
     */
    public interface onItemClickListener {
        void onItemClick(AdvertisementChaterBean bean, int position);
    }


}

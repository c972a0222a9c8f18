/*
 * Base dialog that inflates the subclass layout, binds its ButterKnife fields and only then calls
 * initView, so the bound fields are ready there. Each time onStart runs, it shapes the window from
 * three fields set through the chained setters. The window gets bottom or centre gravity, a width
 * equal to the screen width less twice the margin, and a half-strength dim behind it. The binding
 * made in onCreateView is released in onDestroyView.
 */
package com.elrivia.fuziprinter.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 弹窗基类：onCreateView 加载 getLayoutResId() 的布局，用 ButterKnife 绑定子类的 @BindView 字段，再调用
 * initView(View)。窗口在 onStart 时按 setMargin / setShowBottom / setOutCancel 设置，这三个方法须在 show 之前调用。
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context mContext;
    /**
     * 弹窗左右各留的边距，单位 dp；0 表示占满屏宽
     */
    private int margin;
    /**
     * true：弹窗贴在屏幕底部；false：居中
     */
    private boolean showBottom;
    /**
     * 点击弹窗外部是否关闭
     */
    private boolean outCancel = true;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; only the title bar is removed.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        // 没有 _ViewBinding 类的子类得到 Unbinder.EMPTY，自己用 findViewById
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // No dialog exists when the fragment is used with showsDialog false, and then there is no
        // window to shape.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        // 透明背景，让布局自己的圆角和底色显示出来
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.5f;
        params.gravity = showBottom ? Gravity.BOTTOM : Gravity.CENTER;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Converts the dp margin to pixels. For example, margin 20 at density 2.0 gives 40 px, so
        // on a 1080 px screen the width is 1080 - 80 = 1000 px.
        int marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, getResources().getDisplayMetrics());
        params.width = screenWidth - 2 * marginPx;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // 子类在 initView 里 setCancelable(false) 时保持不可取消：setCanceledOnTouchOutside(true) 会把它改回可取消
        dialog.setCanceledOnTouchOutside(outCancel && isCancelable());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Unbinding clears the bound view fields once the view is gone; setting the field to
            // null keeps a second onDestroyView from unbinding twice.
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 左右边距（dp）
     */
    public BaseDialogFragment setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseDialogFragment setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public BaseDialogFragment setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    /**
     * 以类名为 tag 显示
     */
    public void show(FragmentManager manager) {
        // With the class name as tag, findFragmentByTag with getSimpleName finds the dialog that
        // is showing.
        super.show(manager, getClass().getSimpleName());
    }

    @LayoutRes
    protected abstract int getLayoutResId();

    protected abstract void initView(View view);
}

/*
 * Shows the members of one printer and lets a member be removed. A sticky PrintIdEvent supplies
 * the printer id and triggers a member-list request through a presenter, whose callback fills the
 * adapter. Tapping a member opens a confirm dialog that dims the window, and confirming posts a
 * delete with the printer and user ids and shows a loading dialog; the delete callback then drops
 * the remembered row. Both callbacks treat code "1" as success and codes -201, -202, -203 and -230
 * as an expired login, which clears the token and opens LoginActivity.
 */
package com.elrivia.fuziprinter.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseFragment;
import com.elrivia.fuziprinter.adaptrer.DevicesPersionAdapter;
import com.elrivia.fuziprinter.event.PrintIdEvent;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.DeleteDataBean;
import com.elrivia.fuziprinter.http.retrofit.bean.DevicePersionBean;
import com.elrivia.fuziprinter.http.retrofit.data.DevicePersionData;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostDeletePersionResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostDeletePersionResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostDevicePersionResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostDevicePersionResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostDeletePersionResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostDevicePersionResultView;
import com.elrivia.fuziprinter.ui.activity.LoginActivity;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备成员列表
 */
public class DevicesPersionFragment extends BaseFragment implements View.OnClickListener, PostDevicePersionResultView, PostDeletePersionResultView {
    private RecyclerView recyclerView;
    private QMUITipDialog tipDialog = null;
    private AlertDialog alertDialog = null;
    private TextView mTvAdminName;
    private DevicesPersionAdapter devicesPersionAdapter;
    private PostDeletePersionResultPresenter postDeletePersionResultPresenter;
    private PostDevicePersionResultPresenter postDevicePersionResultPresenter;
    /**
     * Printer whose members are shown; set by the sticky event and reused in every delete request.
     */
    private int printId;
    /**
     * Adapter position of the member picked in the confirm dialog, read when the delete succeeds
     * to remove that row.
     */
    private int positionId;
    /**
     * Member list last received from the server; deletes remove from this list before notifying
     * the adapter.
     */
    private List<DevicePersionData> persionData = new ArrayList<DevicePersionData>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_persion, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Presenters are built before the EventBus registration below, because registering
        // delivers any sticky PrintIdEvent at once and its handler calls the member presenter.
        postDevicePersionResultPresenter = new PostDevicePersionResultPresenterImpl(this);
        postDeletePersionResultPresenter = new PostDeletePersionResultPresenterImpl(this);
        recyclerView = view.findViewById(R.id.recycle);
        mTvAdminName = view.findViewById(R.id.tv_admin_name);
        mTvAdminName.setText("管理员名字");
        setDevicesPersionAdapter();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Sticky, so an id posted before this fragment registered is still delivered; the event is not
     * removed, so each later registration gets it again and reloads the list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void printId(PrintIdEvent printIdEvent) {
        printId = printIdEvent.printId;
        HashMap<String, Object> params = new HashMap<>();
        // The request body holds only the printer id and is sent with the stored token.
        params.put("printer_id",printId);
        postDevicePersionResultPresenter.postDevicePersionResule(AppConfig.getToken(), params);
    }

    /**
     * Binds an empty adapter at creation; rows appear once successDevicePerson passes data in.
     * Each row click hands its position, name and member id to the confirm dialog.
     */
    private void setDevicesPersionAdapter() {
        recyclerView.setHasFixedSize(true);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        devicesPersionAdapter = new DevicesPersionAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(devicesPersionAdapter);
        devicesPersionAdapter.setOnItemClickListener(new DevicesPersionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String adminName,int persionId) {
                removePersionDailog(position,adminName, persionId);
            }
        });
    }

    /**
     * Remembers the position, closes any dialog already open, dims the activity window to alpha
     * 0.3, then shows the confirm dialog.
     */
    private void removePersionDailog(int position,String adminName, int persionId) {
        positionId = position;
        clearDialog();
        //改变背景
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.3f;
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        View alertDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_remove_persion, null, false);
        TextView tvName = alertDialogView.findViewById(R.id.tv_remove_persion_name);
        tvName.setText("确定要删除成员" + adminName + "？");
        // Not cancelable by back or outside touch, so one of the two buttons, each of which sets
        // alpha back to 1.0, is what closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialog).setCancelable(false);
        builder.setView(alertDialogView);
        alertDialog = builder.create();
        alertDialog.show();
        alertDialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                alertDialog.cancel();
                alertDialog = null;
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
        alertDialogView.findViewById(R.id.btn_config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                alertDialog.cancel();
                alertDialog = null;
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                // The delete body carries both printer_id and user_id; the loading dialog shown
                // next is closed by whichever delete callback runs.
                HashMap<String, Object> params = new HashMap<>();
                Log.e(TAG,"删除设备成员打印机id:"+ printId+":"+persionId);
                params.put("printer_id", printId);
                params.put("user_id", persionId);
                Log.e(TAG,"打印机id:"+printId);
                postDeletePersionResultPresenter.postDeletePersionResule(AppConfig.getToken(),params);
                UIHelper.showDialogForLoading(getActivity(), "请稍等~");
            }
        });
    }

    /**
     * Closes and drops the confirm dialog if one is open; window alpha is left unchanged.
     */
    private void clearDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog.cancel();
            alertDialog = null;
        }
    }

    private void removeSuccessDialog() {
        tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord("删除成功")
                .create();
        tipDialog.show();
    }

    private void removeFailDialog() {
        tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord("删除失败")
                .create();
        tipDialog.show();
    }

    @Override
    public void errorDevicePerson(String error) {
        Log.e(TAG, "获取设备成员失败：" +  error);
        Toast.makeText(getActivity(), "获取成员失败", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void successDevicePerson(BaseBean baseBean) {
        // The cast requires the presenter to deliver a DevicePersionBean.
        DevicePersionBean devicePersionBean = (DevicePersionBean) baseBean;
        if (devicePersionBean.getCode().equals("1")) {
            Log.d(TAG, "获取设备成员成功");
            // The list is replaced only when the response holds at least one member; a missing or
            // empty list leaves the rows already shown.
            if(devicePersionBean.getData()!=null){
                if(devicePersionBean.getData().getData()!=null && devicePersionBean.getData().getData().size()>0){
                    Log.d(TAG, "成员列表数据数据："+devicePersionBean.getData().toString());
                    persionData = devicePersionBean.getData().getData();
                    devicesPersionAdapter.setDevicesPersionList(persionData);
                }
            }
        } else if (devicePersionBean.getCode().equals("-201") ||
                devicePersionBean.getCode().equals("-202") ||
                devicePersionBean.getCode().equals("-203") ||
                devicePersionBean.getCode().equals("-230")) {
            // These codes mean the login is no longer valid: the stored token is emptied and the
            // login screen is opened.
            showToastMsg("登录失效，请重新登陆");
            AppConfig.setToken("");
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            // Any other code shows the server's own message.
            String msg = devicePersionBean.getMsg();
            Log.e(TAG, "获取设备成员失败：" + msg);
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void errorDeletePersion(String error) {
        // Request failure: the loading dialog opened by the confirm button is closed first.
        UIHelper.cancelDialogForLoading();
        Log.e(TAG, "移除设备成员失败：" + error);
        Toast.makeText(getActivity(), "移除失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successDeletePersion(BaseBean baseBean) {
        // Closed before the code is checked, so the loading dialog goes away on every result.
        UIHelper.cancelDialogForLoading();
        DeleteDataBean deleteDataBean = (DeleteDataBean) baseBean;
        if (deleteDataBean.getCode().equals("1")) {
            Log.d(TAG, "移除设备成员成功");
            // Removes by the position stored when the confirm dialog was opened.
            persionData.remove(positionId);
            devicesPersionAdapter.notifyItemRemoved(positionId);
            // Rebinds from the removed slot onward so the rows that moved up get their new
            // positions; e.g. removing position 1 of 5 members leaves 4 and rebinds from 1.
            devicesPersionAdapter.notifyItemRangeChanged(positionId, persionData.size());
            Toast.makeText(getActivity(), "移除成功", Toast.LENGTH_SHORT).show();
        } else if (deleteDataBean.getCode().equals("-201") ||
                deleteDataBean.getCode().equals("-202") ||
                deleteDataBean.getCode().equals("-203") ||
                deleteDataBean.getCode().equals("-230")) {
            showToastMsg("登录失效，请重新登陆");
            AppConfig.setToken("");
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            String msg = deleteDataBean.getMsg();
            Log.e(TAG, "移除设备成员失败：" + msg);
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Presenters are released after unregistering, so a sticky event can no longer reach them;
        // clearDialog then drops a confirm dialog still open.
        postDevicePersionResultPresenter.onDestory();
        postDeletePersionResultPresenter.onDestory();
        clearDialog();
        super.onDestroy();
    }
}

/*
 * Shows the knowledge-library screen: a banner carousel at the top, a two-column grid of library
 * categories below it, and a search entry. initView creates the two presenters, wires the views
 * and the adapter, then sends one banner request and one category request. Results come back
 * through the PostBannerResultView and PostLibTypeResultView callbacks that this fragment
 * implements. Banner responses fill bannerData and three parallel lists before getBanner
 * configures the carousel, while category responses go straight into the adapter. Either request
 * can return one of four codes that reset the stored token and open LoginActivity.
 */
package com.elrivia.fuziprinter.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseFragment;
import com.elrivia.fuziprinter.adaptrer.LibDataTypeAdapter;
import com.elrivia.fuziprinter.http.retrofit.bean.BannerBean;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.LibTypeBean;
import com.elrivia.fuziprinter.http.retrofit.data.BannerData;
import com.elrivia.fuziprinter.http.retrofit.data.LibData;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostBannerResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostBannerResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostLibTypeResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostLibTypeResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostBannerResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostLibTypeResultView;
import com.elrivia.fuziprinter.ui.activity.LibReclassifyActivity;
import com.elrivia.fuziprinter.ui.activity.LibSearchActivity;
import com.elrivia.fuziprinter.ui.activity.LoginActivity;
import com.elrivia.fuziprinter.ui.adapter.ImageAdapter;
import com.elrivia.fuziprinter.utils.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LibFragment extends BaseFragment implements View.OnClickListener, PostBannerResultView, PostLibTypeResultView {
    private static String TAG = LibFragment.class.getSimpleName();

    private Banner banner;

    /**
     * These three lists run parallel to bannerData, so one index means one banner in all of them;
     * the click listener reads hrefList by the clicked position.
     */
    private ArrayList<String> thumbList = new ArrayList<>();
    private ArrayList<String> hrefList = new ArrayList<>();
    private ArrayList<String> nameList = new ArrayList<>();
    /**
     * This is null until a banner response succeeds. A later unsuccessful response leaves the
     * previous list in place, and getBanner hands whatever is stored here to ImageAdapter.
     */
    private List<BannerData> bannerData;

    private PostBannerResultPresenter postBannerResultPresenter;
    private PostLibTypeResultPresenter postLibTypeResultPresenter;
    private RelativeLayout mRlSearch;
    private ImageView mIvSearch;
    private RecyclerView recycle;
    private LibDataTypeAdapter libDataTypeAdapter;
    private List<LibData> libData;
    private int lastVisibleItem;
    private int currentPage = 1;
    private boolean isFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lib, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The presenters must exist before the requests at the end of this method, and
        // setTypeAdapter must run before successLibType can push data into libDataTypeAdapter.
        postBannerResultPresenter = new PostBannerResultPresenterImpl(this);
        postLibTypeResultPresenter = new PostLibTypeResultPresenterImpl(this);
        mIvSearch = view.findViewById(R.id.iv_search);
        banner = view.findViewById(R.id.banner);
        recycle = view.findViewById(R.id.recycle);

        mRlSearch = view.findViewById(R.id.rl_search);
        mRlSearch.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
        setTypeAdapter();
        postBannerResultPresenter.postBannerResule("8", "3", "3");
        Map<String, Object> map = new HashMap<>();
        // A pid of 0 asks for the categories that the success log calls first-level; the stored
        // token is sent along with the request.
        map.put("pid", 0);
        postLibTypeResultPresenter.postLibTypeResule(AppConfig.getToken(), map);
    }

    @Override
    public void onClick(View v) {
        // The search icon and the row around it open the same search screen.
        switch (v.getId()) {
            case R.id.iv_search:
            case R.id.rl_search:
                startActivity(new Intent(getActivity(), LibSearchActivity.class));
                break;
        }
    }

    //设置知识库分类列表
    private void setTypeAdapter() {
        recycle.setHasFixedSize(true);
        // Turning off change animations makes a rebound item update in place instead of
        // cross-fading; the instanceof check skips this when a different animator is installed.
        RecyclerView.ItemAnimator animator = recycle.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        libDataTypeAdapter = new LibDataTypeAdapter(getActivity());
        // Items are laid out two per row and scroll vertically.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        recycle.setAdapter(libDataTypeAdapter);
        libDataTypeAdapter.setOnItemClickListener(new LibDataTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String id, String title) {
                Intent intent = new Intent(getActivity(), LibReclassifyActivity.class);
                intent.putExtra("libId", id);
                intent.putExtra("libName", title);
                startActivity(intent);
            }
        });
    }

    /**
     * Called from both banner callbacks, so the banner is configured even when no data arrived.
     * The lifecycle observer ties banner playback to this fragment's view.
     */
    private void getBanner() {
        //开始配置Banner
        banner.addBannerLifecycleObserver(getViewLifecycleOwner())//添加生命周期观察者
                .setAdapter(new ImageAdapter(bannerData))
                .setIndicator(new CircleIndicator(getActivity()));
        // The position indexes hrefList, which is filled in the same order as the bannerData list
        // given to ImageAdapter.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                Log.d(TAG, "点击了：" + hrefList.get(position));
            }
        });
    }

    //设置知识库导航图
    @Override
    public void errorBanner(String Msg) {
        Log.e(TAG, "获取知识库导航图失败：" + Msg + "播放默认广告");
        // Configures the banner with whatever bannerData currently holds: null on a first load, or
        // the data from an earlier successful response.
        getBanner();
    }

    @Override
    public void successBanner(BaseBean bean) {
        // The cast relies on the banner presenter delivering a BannerBean to this callback.
        BannerBean bannerBean = (BannerBean) bean;
        String str = bannerBean.toString();
        Log.d(TAG, "获取导航图数据：" + str);
        // Only code "1" replaces the banner data, but every branch still reaches getBanner at the
        // end.
        if (bannerBean.getCode().equals("1")) {
            bannerData = bannerBean.getData();
            // The three lists are appended in bannerData order, so the same index refers to the
            // same banner in each. They are cleared first so they hold only this response.
            thumbList.clear();
            nameList.clear();
            hrefList.clear();
            for (int i = 0; i < bannerData.size(); i++) {
                thumbList.add(bannerData.get(i).getThumb());
                nameList.add(bannerData.get(i).getName());
                hrefList.add(bannerData.get(i).getHref());
            }
        } else if (bannerBean.getCode().equals("-201") || bannerBean.getCode().equals("-202") || bannerBean.getCode().equals("-203") || bannerBean.getCode().equals("-230")) {
            // For these four codes the user sees a toast, the stored token is reset and
            // LoginActivity opens, and the banner is still configured afterwards.
            showToastMsg("登录失效，请重新登陆");
            AppConfig.setToken("");
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            Log.e(TAG, "获取导航图失败：" + bannerBean.getMsg() + "：播放默认广告");
        }
        getBanner();
    }


    @Override
    public void errorLibType(String Msg) {
        Log.e(TAG, "获取知识库分类失败:" + Msg);
        Toast.makeText(getActivity(), "获取失败，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successLibType(BaseBean bean) {
        // Unlike the banner path, only code "1" changes the UI here, and no retry is made on
        // failure.
        LibTypeBean libTypeBean = (LibTypeBean) bean;
        if (libTypeBean.getCode().equals("1")) {
            Log.d(TAG, "获取一级知识库分类成功");
            if (libTypeBean.getData() != null) {
                // The adapter list is replaced only by a non-null, non-empty list. An empty list,
                // for example, leaves the previously shown categories in place.
                if (libTypeBean.getData().getData() != null && libTypeBean.getData().getData().size() > 0) {
                    libDataTypeAdapter.setLibDataTypeList(libTypeBean.getData().getData());
                }
            }
        } else if (libTypeBean.getCode().equals("-201") || libTypeBean.getCode().equals("-202") || libTypeBean.getCode().equals("-203") || libTypeBean.getCode().equals("-230")) {
            // The same four codes as in the banner path send the user to the login screen after
            // resetting the token.
            showToastMsg("登录失效，请重新登陆");
            AppConfig.setToken("");
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            // A non-empty server message is shown as it is; otherwise a generic retry prompt is
            // shown.
            String msg = libTypeBean.getMsg();
            if (!TextUtils.isEmpty(msg)) {
                Log.e(TAG, "获取知识库分类失败：" + msg);
                showToastMsg(msg);
            } else {
                Log.e(TAG, "获取知识库分类失败");
                showToastMsg("获取失败，请重试");
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases both presenters before the fragment is destroyed. They are created in initView,
        // so this relies on onCreateView having run first.
        postLibTypeResultPresenter.onDestory();
        postBannerResultPresenter.onDestory();
        super.onDestroy();
    }
}

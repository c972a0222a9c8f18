/*
 * Shows an incoming file first as a large card over a dark background, then shrinks and slides
 * that card onto a smaller card that carries a countdown button. setFileBean fills the name, type
 * text and icon of both cards and starts a chain of delayed messages on a main-thread Handler.
 * After 2000 ms the background hides and startTranAndScaleAnimation runs; the animation then
 * queues the recolour of the large card, its hiding and, when it ends, the one-second countdown
 * ticks. The countdown and the small card's click share countTime, and every pending message is
 * dropped when the view is detached.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.OpenOtherAppFileBean;

import java.io.File;

public class OpenFilePathView extends RelativeLayout {

    /**
     * Kept so the Handler can reach colours and drawables long after construction.
     */
    private Context mContext;

    /**
     * Dark backdrop behind the large card; it is set GONE by the first message in the chain, 2000
     * ms after setFileBean.
     */
    @BindView(R.id.view_black)
    View bgView;

    @BindView(R.id.dialog_file_path_view_large)
    QMUIRoundLinearLayout bigView; //扩大显示的view
    @BindView(R.id.dialog_open_file_type_large_ig)
    ImageView bigTypeImage; //文件扩大显示时候文件类型Image
    @BindView(R.id.dialog_open_file_view_large_file_name)
    TextView bigFileNameTv; //文件扩大显示时候文件名称
    @BindView(R.id.dialog_open_file_view_large_file_type)
    TextView bigFileTypeTv; //文件扩大显示时候文件类型文件类型

    /**
     * view放大缩小的动画
     */
    private ScaleAnimation myAnimationScale;
    /**
     * 平移的动画
     */
    private TranslateAnimation myAnimationTranslate;
    /**
     * 透明度的动画
     */
    private AlphaAnimation myAlpha;
    /**
     * Milliseconds used by all three animations; the large card is also hidden 240 ms before this
     * time runs out.
     */
    private int animationDuration = 2000;
    @BindView(R.id.dialog_open_file_view_small)
    QMUIRoundRelativeLayout smallView; //缩小显示的View

    @BindView(R.id.dialog_open_file_type_small_ig)
    ImageView smallTypeImage; //文件缩小显示时候文件类型Image
    @BindView(R.id.dialog_open_file_view_small_file_name)
    TextView smallFileNameTv; //文件缩小显示时候文件名称
    @BindView(R.id.dialog_open_file_view_small_file_type)
    TextView smallFileTypeTv; //文件缩小显示时候文件类型文件类型
    @BindView(R.id.dialog_open_file_view_small_btn)
    TextView smallHandleTv; //文件缩小显示的View的右边按钮



    /**
     * Seconds left on the countdown, starting at 3; it is only lowered by HANDLER_TIME_COUNT
     * messages, and a click on the small card passes its current value to the listener.
     */
    private int countTime = 3;
    /**
     * Every constructor ends in initView, so the layout is inflated and bound whether the view is
     * built in code or from XML.
     */
    public OpenFilePathView(Context context) {
        super(context);
        initView(context);
    }

    public OpenFilePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OpenFilePathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public OpenFilePathView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    private void initView(Context context){
        mContext = context;
        View view =  LayoutInflater.from(mContext).inflate(R.layout.open_file_path_view,this,true);
        ButterKnife.bind(view);
        // A click is forwarded at any point, even mid-countdown; the listener gets countTime as it
        // stands then, for example 2 one second after the animation ends.
        smallView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handleFinishClick != null){
                    handleFinishClick.onHandleFinish(countTime);
                }
            }
        });
    }

    /**
     * getFileType and getFilePath must not be null, since contains and new File would throw. Icons
     * are picked by substring, first match wins: "docx" already matches "doc", and a type matching
     * no branch, such as "txt", gets the pdf icons.
     */
    public void setFileBean(OpenOtherAppFileBean openOtherAppFileBean){
        smallFileTypeTv.setText(openOtherAppFileBean.getFileType());
        bigFileTypeTv.setText(openOtherAppFileBean.getFileType());
        // getName only splits the path string and takes the last segment, so
        // "/sdcard/Download/a.pdf" gives "a.pdf" without touching the file.
        String fileName = new File(openOtherAppFileBean.getFilePath()).getName();
        smallFileNameTv.setText(fileName);
        bigFileNameTv.setText(fileName);

        if (openOtherAppFileBean.getFileType().contains("doc") || openOtherAppFileBean.getFileType().contains("docx")){
            bigTypeImage.setImageResource(R.mipmap.word);
            smallTypeImage.setImageResource(R.mipmap.word_small);
        }else if (openOtherAppFileBean.getFileType().contains("xls") || openOtherAppFileBean.getFileType().contains("xlsx")){
            bigTypeImage.setImageResource(R.mipmap.excel);
            smallTypeImage.setImageResource(R.mipmap.excel_small);
        }else if (openOtherAppFileBean.getFileType().contains("pdf")){
            bigTypeImage.setImageResource(R.mipmap.pdf);
            smallTypeImage.setImageResource(R.mipmap.pdf_small);
        }else if (openOtherAppFileBean.getFileType().contains("ppt") || openOtherAppFileBean.getFileType().contains("pptx")){
            bigTypeImage.setImageResource(R.mipmap.ppt);
            smallTypeImage.setImageResource(R.mipmap.ppt_small);
        }else if (openOtherAppFileBean.getFileType().contains("jpg") || openOtherAppFileBean.getFileType().contains("jpeg") || openOtherAppFileBean.getFileType().contains("png")){
            bigTypeImage.setImageResource(R.mipmap.picture);
            smallTypeImage.setImageResource(R.mipmap.picture_small);
        }else{
            bigTypeImage.setImageResource(R.mipmap.pdf);
            smallTypeImage.setImageResource(R.mipmap.pdf_small);
        }
        // Starts the chain rather than animating at once; startTranAndScaleAnimation reads
        // measured sizes and screen positions, so it must not run in the middle of this call.
        sendMessageByDelayed(HANDLER_BACKGROUND_VIEW_HIDL,2000);
    }




    /**
     * 平移并且缩小动画
     */
    public void startTranAndScaleAnimation() {


        // Screen coordinates of both cards; the large card is moved and scaled so that its
        // top-left corner and size end on those of the small card.
        int[] smallViewLoc = new int[2];
        int[] bigViewLoc = new int[2];

        bigView.getLocationOnScreen(bigViewLoc);
        smallView.getLocationOnScreen(smallViewLoc);

        // Width ratio of the small card to the large one, for example 300 / 900 = 0.333. The
        // four-argument ScaleAnimation pivots on the top-left corner, which keeps that corner on
        // the translated point.
        float scaleX = (float) SizeUtils.getMeasuredWidth(smallView) / SizeUtils.getMeasuredWidth(bigView);
        float scaleY = (float) (SizeUtils.getMeasuredHeight(smallView)+0.12)  / SizeUtils.getMeasuredHeight(bigView);
        //缩放动画
        myAnimationScale = new ScaleAnimation(1, scaleX,1,scaleY);
        myAnimationScale.setFillAfter(true);
        myAnimationScale.setDuration(animationDuration);
        //平移动画

        float smallViewH = smallViewLoc[0] -bigViewLoc[0];
        float smallViewV = smallViewLoc[1] -bigViewLoc[1];
        // The move is the difference of screen positions: large card at (40, 300) and small card
        // at (40, 1600) gives dx 0 and dy 1300.
        myAnimationTranslate = new TranslateAnimation(0,smallViewH,0,smallViewV);
        myAnimationTranslate.setFillAfter(true);
        myAnimationTranslate.setDuration(animationDuration);

        // Fades only to 0.65 opacity, so the card stays visible until
        // HANDLER_SMALL_VIEW_HANDLE_TIP hides it.
        myAlpha = new AlphaAnimation(1,0.65F);
        myAlpha.setFillAfter(true);
        myAlpha.setDuration(animationDuration);

        // true shares one interpolator, so scale, fade and move run in step over the same
        // duration; setFillAfter on each keeps the final state instead of snapping back.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(myAnimationScale);
        animationSet.addAnimation(myAlpha);
        animationSet.addAnimation(myAnimationTranslate);

        // With the 2000 ms duration this fires at 1760 ms, so the large card is gone just before
        // the animation ends.
        sendMessageByDelayed(HANDLER_SMALL_VIEW_HANDLE_TIP,animationDuration-240);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // 100 ms into the animation the large card turns dark with white text.
                sendMessageByDelayed(HANDLER_BIG_VIEW_BACKGROUND,100);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Reveals the small card with the current count, 3 on a first run, and queues the
                // first tick one second later.
                smallView.setVisibility(VISIBLE);
                smallHandleTv.setText("文件处理中（"+countTime+"）");
                sendMessageByDelayed(HANDLER_TIME_COUNT,1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The listener is attached before the animation starts, so onAnimationStart is not missed.
        bigView.startAnimation(animationSet);
    }


    /**********************Handler*************************/
    private static final int HANDLER_BACKGROUND_VIEW_HIDL = 0; //背景View隐藏
    private static final int HANDLER_BIG_VIEW_BACKGROUND = 1; //正在处理的文件 背景色为00000
    private static final int HANDLER_TIME_COUNT = 2; //倒计时
    private static final int HANDLER_SMALL_VIEW_HANDLE_TIP = 3; //隐藏扩大显示的View
    /**
     * Bound to the main looper, so every step touches views on the UI thread whoever sent the
     * message; msg.what picks the step.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case HANDLER_BIG_VIEW_BACKGROUND:
                    // The cast requires bigView's background to be a QMUIRoundButtonDrawable; any
                    // other drawable throws ClassCastException here.
                    QMUIRoundButtonDrawable doneDrawable = (QMUIRoundButtonDrawable) bigView.getBackground();
                    doneDrawable.setBgData(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color_00000)));
                    bigView.setBackground(doneDrawable);
                    bigFileNameTv.setTextColor(mContext.getResources().getColor(R.color.white));
                    bigFileTypeTv.setTextColor(mContext.getResources().getColor(R.color.white));
                    break;
                case HANDLER_TIME_COUNT:
                    // Each tick lowers the count and requeues itself while it is above zero: 3,
                    // then 2, then 1; at 0 the button gets a white background and the print text,
                    // and the ticks stop.
                    countTime--;
                    if (countTime >0){
                        smallHandleTv.setText("文件处理中（"+countTime+"）");
                        sendMessageByDelayed(HANDLER_TIME_COUNT,1000);
                    }else{
                        smallHandleTv.setBackground(mContext.getResources().getDrawable(R.drawable.radius_20_bg_white));
                        smallHandleTv.setText("立即打印");
                    }
                    break;
                // First step of the chain: remove the backdrop, then run the move-and-shrink
                // animation.
                case HANDLER_BACKGROUND_VIEW_HIDL:
                    bgView.setVisibility(GONE);
                    startTranAndScaleAnimation();
                    break;
                case HANDLER_SMALL_VIEW_HANDLE_TIP:
                    bigView.setVisibility(GONE);
                    break;
            }
        }
    };

    /**
     * Each send builds its own Message, because a Message already in the queue cannot be sent a
     * second time.
     */
    private void sendMessageByDelayed(int what,int delayed){
        Message message = new Message();
        message.what = what;
        mHandler.sendMessageDelayed(message,delayed);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A null token removes every pending message, so no delayed step changes views or starts
        // an animation after the view leaves the window; the countdown stops too.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * Null by default, in which case clicks on the small card do nothing.
     */
    public onFileHandleFinishClick handleFinishClick;

    public void setHandleFinishClick(onFileHandleFinishClick handleFinishClick) {
        this.handleFinishClick = handleFinishClick;
    }

    /**
     * timeCount is countTime at the moment of the click; 0 means the countdown has finished.
     */
    public interface onFileHandleFinishClick{

        void onHandleFinish(int timeCount);
    }
}

/*
 * Settings page that shows the app version. Its rows send a feedback mail, check for an update,
 * open the service agreement or privacy page in WebViewActivity, open YYSDK's share screens, or
 * confirm and exit. onCreateView binds the views and registers one onClick for all the buttons,
 * and that method switches on the view id. onResume rewrites the version label each time from
 * getVersion, which reads the package manager.
 */
package com.ixbenex.xtimecamera.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbenex.xtimecamera.AD.ADSDK;
import com.ixbenex.xtimecamera.AD.MyApp;
import com.ixbenex.xtimecamera.Activity.WebViewActivity;
import com.ixbenex.xtimecamera.R;
import com.ixbenex.xtimecamera.Util.LayoutDialogUtil;
import com.ixbenex.xtimecamera.Util.PhoneUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

public class SettingFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "SettingFragment";
    private Activity mActivity;
    private Context mContext;
    private Intent mIntent;
    private String mMouseAPPIMG;

    public SettingFragment() {
    }

    /**
     * Any context passed here is replaced by the activity in onAttach.
     */
    public SettingFragment(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        // Every later use of mContext, including getVersion and the dialogs, relies on this
        // assignment.
        mContext = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View inflate = inflater.inflate(R.layout.fragment_setting, null);
        // These fields are declared at the bottom of the class and filled here. onResume's version
        // label depends on this having run first.
        mIdLogo = inflate.findViewById(R.id.id_logo);
        mIdBtQuetion = inflate.findViewById(R.id.id_bt_quetion);
        mIdVersion = inflate.findViewById(R.id.id_version);
        mIdBtUpdate = inflate.findViewById(R.id.id_bt_update);
        mIdServer = inflate.findViewById(R.id.id_server);
        mIdServerLine = inflate.findViewById(R.id.id_server_line);
        mIdPrivate = inflate.findViewById(R.id.id_private);
        mIdBtExit = inflate.findViewById(R.id.id_bt_exit);
        mBtShareList = inflate.findViewById(R.id.bt_share_list);
        mBtShareSdk = inflate.findViewById(R.id.bt_share_sdk);
        mBtShareList.setOnClickListener(this);
        mBtShareSdk.setOnClickListener(this);


        mIdBtQuetion.setOnClickListener(this);
        mIdBtUpdate.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
        mIdPrivate.setOnClickListener(this);
        mIdBtExit.setOnClickListener(this);

        return inflate;
    }


    @Override
    public void onResume() {
        super.onResume();
        // If getVersion fails, the label shows only the "now_version" prefix followed by an empty
        // string.
        mIdVersion.setText(getString(R.string.now_version) + getVersion());
    }

    public void openByMarket(Context context, String appPackage) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送邮件
     */
    private void sendMail() {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // The mail body is made of labelled lines: phone brand, model, Android version, the
            // value from PhoneUtil.getIMEI, and a closing prompt string.
            String content = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n"
                    + getString(R.string.pdn) + PhoneUtil.getModel() + ""
                    + "\n【手机版本】: Android" + PhoneUtil.getSystemVersion()
                    + "\n【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext()) + "\n" + getString(R.string.qsn);
            intent.setData(Uri.parse("mailto:feedback@mail.example"));// 设置意图数据的协议为mailto(邮件协议)
            // The subject is a string resource followed by the current versionName.
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion());// 主题
            intent.putExtra(Intent.EXTRA_TEXT, content);// 内容
            // If no mail app can handle the mailto intent, startActivity throws and the catch
            // shows the "pnsp" warning toast.
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.warning(getString(R.string.pnsp));
            e.printStackTrace();
        }

    }

    /**
     * 获取版本号
     */
    private String getVersion() {
        try {
            // Returns versionName from the package's own PackageInfo. Any failure is printed and
            // falls through to the empty string below.
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * 分享App
     */
    private void shareapk() {
        // Sends a text/plain message with the app name and a store link built from the package
        // name. Wrapping it in createChooser makes the user pick the target app each time.
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND); // 设置分享行为
        share_intent.putExtra(Intent.EXTRA_TEXT,
                "发现了个好玩应用，名称叫做《" + mContext.getString(R.string.app_name) + "》,您也来下载体验体验吧：\n"
                        + "https://sj.qq.com/myapp/detail.htm?apkName=" + mContext.getPackageName()); // 分享内容
        share_intent.setType("text/plain"); // 设置分享内容的类型
        share_intent = Intent.createChooser(share_intent, getString(R.string.share_to)); // 目标应用选择对话框的标题
        startActivity(share_intent);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.id_bt_exit:
                // Calls MyApp.exit only when the user confirms; cancelling leaves the app running.
                LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isSure) {
                        if (isSure) {
                            MyApp.getInstance().exit();
                        }
                    }
                });
                break;
            case R.id.id_bt_quetion:
                //发送邮件
                sendMail();
                break;
            case R.id.id_bt_update:
                //更新版本
                if (ADSDK.nowCheckVersion.startsWith("HW")) {
                    ToastUtil.success("已经是最新版本");
                } else {
                    openByMarket(mContext, mContext.getPackageName());
                }
                break;
            case R.id.id_server:
                //服务协议
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                // The page address is ADSDK.HOST plus a fixed path; the privacy case below does
                // the same with its own title and path.
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
                break;
            case R.id.id_private:
                //隐私政策
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
                break;
            case R.id.bt_share_list:
                // Both share rows hand off entirely to YYSDK with the fragment's context.
                YYSDK.getInstance().jumpShareList(mContext);
                break;
            case R.id.bt_share_sdk:
                YYSDK.getInstance().jumpShareSDK(mContext);
                break;

        }
    }


    //定义一圈
    private ImageView mIdLogo;
    /**
     * Null until onCreateView runs. onClick compares against the ids of these views, not against
     * the field references.
     */
    private LinearLayout mIdBtQuetion;
    private TextView mIdVersion;
    private LinearLayout mIdBtUpdate;
    private LinearLayout mIdServer;
    private View mIdServerLine;
    private LinearLayout mIdPrivate;
    private TextView mIdBtExit;
    private LinearLayout mBtShareList;
    private LinearLayout mBtShareSdk;
}

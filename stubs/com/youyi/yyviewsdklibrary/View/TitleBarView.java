// Stand-in for the maker's view SDK, which no registry serves:
// a bar with a back button, a title and a menu button, their words given by the layout.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.R;

public class TitleBarView extends LinearLayout {

    private TextView mBack;
    private TextView mTitle;
    private TextView mMenu;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF3F51B5);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        mBack = addPart(a.getString(R.styleable.TitleBarView_backText), 0);
        mTitle = addPart(a.getString(R.styleable.TitleBarView_titleText), 1);
        mMenu = addPart(a.getString(R.styleable.TitleBarView_menuText), 0);
        a.recycle();
    }

    private TextView addPart(String text, float weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(17);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 32, 24, 32);
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnItemClickListener(final onItemClickListener listener) {
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mBack) {
                    listener.onBackClick(v);
                } else if (v == mTitle) {
                    listener.onTitleClick(v);
                } else {
                    listener.onMenuClick(v);
                }
            }
        };
        mBack.setOnClickListener(click);
        mTitle.setOnClickListener(click);
        mMenu.setOnClickListener(click);
    }

    public interface onItemClickListener {
        void onBackClick(View v);

        void onTitleClick(View v);

        void onMenuClick(View v);
    }
}

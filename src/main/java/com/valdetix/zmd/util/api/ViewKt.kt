/*
 * Extension helpers for common view chores: popup layout, empty-list placeholders, debounced text
 * input, showing, hiding and detecting the soft keyboard, RecyclerView setup and scrolling,
 * checkbox groups, ViewPager paging and marquee text. Two helpers write private framework fields
 * by reflection and only print the stack trace when that fails. The keyboard listener and the
 * smooth-scroll helper keep their state in closure variables that the listeners they register
 * capture.
 */
package com.valdetix.zmd.util.api

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jakewharton.rxbinding2.widget.RxTextView
import com.valdetix.zmd.R
import com.valdetix.zmd.util.divider.HorizontalDividerItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 设置 弹出窗 允许 系统覆盖 导航栏 statusBar
 */
fun PopupWindow.setWindowLayoutInScreen(needFullScreen: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        try {
            // Writes the private mLayoutInScreen field by reflection; on any failure the popup is
            // left unchanged and the exception is only printed.
            PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                .apply {
                    isAccessible = true
                }.set(this, needFullScreen)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

// 创建空列表view
fun Context.createEmptyView(emptyStr: String? = null): View {
    return TextView(this).apply {
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        setPadding(0, this@createEmptyView.dpToPx(40), 0, this@createEmptyView.dpToPx(40))
        setTextColor(this@createEmptyView.getColorRes(R.color.gray_normal))
        // Null and empty strings both fall back to the default placeholder text.
        this.text = if (emptyStr.isNullOrEmpty()) "暂无记录" else emptyStr
        textSize = 14f
    }
}

fun TextView.subscribeTextChanges(callback: (String) -> Unit): Disposable {
    // Text is passed on as a String only after 500 ms without a further change; the caller owns
    // the returned Disposable and must dispose it to stop the callbacks.
    return RxTextView
        .textChanges(this)
        .subscribeOn(AndroidSchedulers.mainThread())
        .debounce(500, TimeUnit.MILLISECONDS)
        .compose(RxTransformers.composeObservable())
        .map {
            it.toString()
        }
        .subscribe {
            callback(it)
        }
}

/**
 * 隐藏软键盘
 */
fun EditText.hideSoftInput() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
        windowToken,
        InputMethodManager.HIDE_NOT_ALWAYS
    )
}

fun <T> RecyclerView.setupRecyclerView(
    adapter: BaseQuickAdapter<T, BaseViewHolder>,
    isNSEnabled: Boolean = true,
    dividerHeight: Int? = null,
    @ColorRes dividerColor: Int = R.color.transparent
) {
    isNestedScrollingEnabled = isNSEnabled
    adapter.bindToRecyclerView(this@setupRecyclerView)
    layoutManager = LinearLayoutManager(context)
    if (dividerHeight != null) {
        // The divider is added only when the list has no decoration yet, so calling setup again
        // does not stack dividers; dividerHeight is in dp, and the default transparent colour
        // gives plain spacing.
        if (itemDecorationCount == 0) {
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(context)
                    .size(context.dpToPx(dividerHeight))
                    .color(context.getColorRes(dividerColor))
                    .build()
            )
        }
    }
}

/**
 * 判断软键盘是否展示
 */
fun Activity.addKeyboardVisibilityListener(onChange: (isShowing: Boolean) -> Unit) {
    val outRect = Rect()
    val decorView = this.window.decorView
    var lastHeight = 0

    decorView.viewTreeObserver.addOnGlobalLayoutListener {
        decorView.getWindowVisibleDisplayFrame(outRect)
        val height = outRect.height()
        if (lastHeight == 0) { // this being the initial state
            lastHeight = height
            return@addOnGlobalLayoutListener
        }
        // Only jumps of more than 200 px count. Example: a change from 1800 to 1000 gives 800 and
        // is reported as shown; from 1000 to 1800 gives -800 and is reported as hidden; a change
        // of 150 is ignored and the baseline stays.
        val dist = lastHeight - height
        when {
            dist > 200 -> { // 软键盘的弹出
                onChange(true)
                lastHeight = height
            }
            dist < -200 -> { // 软键盘的关闭
                onChange(false)
                lastHeight = height
            }
        }
    }
}

fun selectOnlyCheckBox(list: List<CheckBox>, selectCheckBox: CheckBox) {
    for (c in list) {
        // View does not override equals, so this compares identity; if selectCheckBox is not in
        // the list, every box ends up unchecked.
        c.isChecked = selectCheckBox == c
    }
}

/**
 *  无动画选中 viewPager
 */
fun ViewPager.setViewPagerCurrentItem(position: Int) {
    try {
        // Stores the position in mCurItem directly instead of calling setCurrentItem, so no scroll
        // animation runs; a failed lookup is printed and the field keeps its old value.
        val curItemField = Class.forName("androidx.viewpager.widget.ViewPager").getDeclaredField("mCurItem")
        curItemField.isAccessible = true
        curItemField.setInt(this, position)
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
}

// 让文字以跑马灯方式滚动
fun TextView.enableMarquee() {
    ellipsize = TextUtils.TruncateAt.MARQUEE;
    // -1 repeats the marquee without end.
    marqueeRepeatLimit = -1;
    setSingleLine(true);
    isSelected = true;// 设置了才能动起来
    isFocusable = true;
    isFocusableInTouchMode = true
}

/**
 * @param str     为null 或 空字符串 则 隐藏displayViews | 反之显示
 */
fun TextView.setTextOrShowViews(
    str: String? = null,
    vararg displayViews: View
) {
    // With no displayViews, the TextView itself is hidden or shown; when hiding, the old text is
    // left in place.
    if (str.isNullOrEmpty()) {
        if (displayViews.isNotEmpty()) {
            setAllGone(*displayViews)
        } else {
            setAllGone(this)
        }
    } else {
        if (displayViews.isNotEmpty()) {
            setAllVisible(*displayViews)
        } else {
            setAllVisible(this)
        }
        text = str
    }
}

fun EditText.showSoftInput2() {
    isFocusable = true;
    isFocusableInTouchMode = true;
    this.requestFocus();
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(
            this, 0
        );
}

fun RecyclerView.smoothMoveToPosition(position: Int) {
    var shouldScroll = false
    // Positions come from the children visible when move runs. Example: first 10, last 15,
    // target 12 gives child 2, and the list scrolls by that child's top so it lands at the start.
    val move: Function0<Unit> = {
        val firstChild = getChildAt(0)
        val lastChild = getChildAt(childCount - 1)
        val firstPosition = getChildLayoutPosition(firstChild)
        val lastPosition = getChildLayoutPosition(lastChild)
        if (position < firstPosition) {
            smoothScrollToPosition(position)
        } else if (position <= lastPosition) {
            val movePosition = position - firstPosition
            if (movePosition in 0 until this.childCount) {
                if ((this.layoutManager as LinearLayoutManager).orientation == LinearLayoutManager.HORIZONTAL) {
                    // 水平排列
                    this.smoothScrollBy(getChildAt(movePosition).left, 0)
                } else {
                    this.smoothScrollBy(0, getChildAt(movePosition).top)
                }
            }
        } else {
            this.smoothScrollToPosition(position)
            // The target is below the last visible child: scroll toward it, then set the flag so
            // that the listener calls move again at the next scroll-state change and aligns the
            // target to the start.
            shouldScroll = true
        }
    }
    // 滑动监听
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (shouldScroll) {
                shouldScroll = false
                move()
            }
            // The listener removes itself at the first state change that leaves the flag clear; a
            // repeated move that still finds the target below the view sets the flag again and
            // keeps it listening.
            if (!shouldScroll) {
                recyclerView.removeOnScrollListener(this)
            }
        }
    })

    move()
}

/*
 * Lets the user pick a supply station, either from those near a map location or from a keyword
 * search, then pick a time and submit a restock reservation. updateLocation and loadSearch fetch
 * station lists through ApiClient. When the callback supplies a position, subscribeResults
 * computes distances and sorts the lists off the main thread, and the results are posted to the
 * ReserveCallback and to registered SearchDisplay listeners. The arrow and search actions open a
 * SearchResultView popup under the station row, and clicking an item there goes through
 * selectStation. Any edit of the address text clears the chosen station and time, so the time
 * picker and onClickReserve work only after a fresh selection.
 */
package com.selrelor.meidian.wc.widget.reserve;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.ResponseCallback;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.bean.SearchSupply;
import com.selrelor.meidian.wc.listener.SimpleTextWatcher;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.tracking.AnalyticsManager;
import com.selrelor.meidian.wc.utils.DateUtils;
import com.selrelor.meidian.wc.utils.DialogManager;
import com.selrelor.meidian.wc.utils.DialogQueue;
import com.selrelor.meidian.wc.utils.DisplayUtils;
import com.selrelor.meidian.wc.utils.ToastUtils;
import com.selrelor.meidian.wc.utils.UserPrefs;
import com.selrelor.meidian.wc.widget.pickerview.TimePickerDialog;
import com.selrelor.meidian.wc.widget.pickerview.data.TimeType;
import com.selrelor.meidian.wc.widget.pickerview.listener.TimeSelectListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ReserveView extends BaseReserveView {
    public static final String TAG = ReserveView.class.getSimpleName();

    @BindView(R.id.ll_supply_tip)
    View mllTip;

    @BindView(R.id.et_addr)
    EditText mEtAddr;

    @BindView(R.id.iv_clear)
    ImageView mIvClear;

    @BindView(R.id.iv_arrow_down)
    ImageView mIvArrowDown;

    @BindView(R.id.tv_search)
    TextView mTvSearch;

    @BindView(R.id.tv_reserve_time)
    TextView mTvReserveTime;

    private String keyword;

    private List<SearchSupply.SupplyStation> nearbyStations;

    private List<SearchSupply.SupplyStation> searchStations;

    private SearchSupply.SupplyStation selectedStation;

    private ReserveCallback callback;

    private String reserveTimeText;

    public ReserveView(Context context) {
        this(context, null);
    }

    public ReserveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReserveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The bound views are used right after super returns, so the base constructor must already
        // have inflated getLayoutId and bound them.
        super(context, attrs, defStyleAttr);
        mTvReserveTime.setSelected(false);
        // Every edit, including the programmatic setText in selectStation and onClickClear, calls
        // onRetry and drops the chosen station and time, so a reservation can never use a station
        // that no longer matches the text.
        mEtAddr.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (callback != null) {
                    callback.onRetry();
                }
                reserveTimeText = null;
                selectedStation = null;
                mTvReserveTime.setText("选择预约补货的时间");
                mTvReserveTime.setSelected(false);
                mTvReserveTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // keyword always mirrors the field, and its emptiness decides between nearby and
                // search results in onClickArrow and getMessage.
                keyword = editable.toString();
                final boolean empty = TextUtils.isEmpty(keyword);
                mEtAddr.setTypeface(Typeface.defaultFromStyle(empty ? Typeface.NORMAL : Typeface.BOLD));
                mEtAddr.setSelected(!empty);
                // The clear and search buttons show only while there is text, and the arrow shows
                // only while the field is empty.
                mIvClear.setVisibility(empty ? View.GONE : View.VISIBLE);
                mIvArrowDown.setVisibility(empty ? View.VISIBLE : View.GONE);
                mTvSearch.setVisibility(empty ? View.GONE : View.VISIBLE);
                mTvReserveTime.setText("选择预约补货的时间");
                mTvReserveTime.setSelected(false);
                mTvReserveTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        });
        mEtAddr.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The search key starts a search only with non-empty text. Returning true consumes
                // every editor action, including other action ids and an empty search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(keyword)) {
                    searchCurrent();
                }
                return true;
            }
        });
        mEtAddr.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // This reads mEtAddr.hasFocus() rather than the hasFocus argument. Losing focus
                // hides clear and search and shows the arrow, even when text remains.
                final boolean focused = mEtAddr.hasFocus() && !TextUtils.isEmpty(keyword);
                mIvClear.setVisibility(focused ? View.VISIBLE : View.GONE);
                mIvArrowDown.setVisibility(focused ? View.GONE : View.VISIBLE);
                mTvSearch.setVisibility(focused ? View.VISIBLE : View.GONE);
            }
        });
        // The tip stays visible until onClickTipClose stores the flag in UserPrefs.
        mllTip.setVisibility(UserPrefs.getInstance().isSupplyTip() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_reserve;
    }

    @Override
    protected void setState(int state) {
    }

    @Override
    public void setCallback(ReserveCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void updateLocation(double longitude, double latitude) {
        // The coordinates go to the server in longitude, latitude order. The result replaces
        // nearbyStations, which onClickArrow later shows when the keyword is empty.
        ApiClient.searchSupply(longitude, latitude, new ResponseCallback<BaseRspBean<SearchSupply>>(getContext()) {
            @Override
            public void onSuccess(BaseRspBean<SearchSupply> baseRspBean) {
                SearchSupply supply = baseRspBean.data;
                nearbyStations = supply.list;
                subscribeResults(new ObservableOnSubscribe<List<SearchSupply.SupplyStation>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<SearchSupply.SupplyStation>> emitter) throws Exception {
                        // With no stations, or no location from the callback, the list is passed
                        // to notifyStations unsorted. Only the sorted case goes through emitter.onNext.
                        if (nearbyStations == null || nearbyStations.isEmpty()) {
                            notifyStations(nearbyStations);
                        } else {
                            // subscribeResults runs this on an io thread, so getMyLocation is read
                            // off the main thread.
                            Location location = null;
                            if (callback != null) {
                                location = callback.getMyLocation();
                            }
                            if (location == null) {
                                notifyStations(nearbyStations);
                            } else {
                                double latitude = location.getLatitude();
                                double longitude = location.getLongitude();
                                LatLng mine = new LatLng(latitude, longitude);
                                for (SearchSupply.SupplyStation station : nearbyStations) {
                                    // calcDistance is overwritten on the shared list objects, so
                                    // nearbyStations itself ends up holding the distances and the
                                    // sorted order.
                                    station.calcDistance = AMapUtils.calculateLineDistance(mine, new LatLng(station.latitude, station.longitude));
                                }
                                // The order comes from the station type's own compareTo, which is
                                // not defined here.
                                Collections.sort(nearbyStations);
                                // With observeOn, this reaches the observer's onNext on the main
                                // thread, which then hands the list to notifyStations.
                                emitter.onNext(nearbyStations);
                            }
                        }
                    }
                }, new Observer<List<SearchSupply.SupplyStation>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(List<SearchSupply.SupplyStation> supplyStations) {
                        notifyStations(supplyStations);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Anything thrown inside subscribe, for example while sorting, lands here
                        // and switches every listener to its empty state.
                        notifyFailure();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }

            @Override
            public void onFailure(Throwable e) {
                notifyFailure();
            }
        });
    }

    /**
     * Same flow as updateLocation, but search results go only to the SearchDisplay listeners and
     * never to callback.onStationsLoaded.
     */
    private void loadSearch(String keyword) {
        ApiClient.searchSupplyByKeyword(keyword, new ResponseCallback<BaseRspBean<SearchSupply>>(getContext()) {
            @Override
            public void onSuccess(BaseRspBean<SearchSupply> baseRspBean) {
                SearchSupply supply = baseRspBean.data;
                searchStations = supply.list;
                subscribeResults(new ObservableOnSubscribe<List<SearchSupply.SupplyStation>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<SearchSupply.SupplyStation>> emitter) throws Exception {
                        if (searchStations == null || searchStations.isEmpty()) {
                            // Unlike notifyStations, this passes the list through as-is, so
                            // listeners can receive null when the server returns no list.
                            notifyListeners(searchStations);
                        } else {
                            Location location = null;
                            if (callback != null) {
                                location = callback.getMyLocation();
                            }
                            if (location == null) {
                                notifyListeners(searchStations);
                            } else {
                                double latitude = location.getLatitude();
                                double longitude = location.getLongitude();
                                LatLng mine = new LatLng(latitude, longitude);
                                for (SearchSupply.SupplyStation station : searchStations) {
                                    station.calcDistance = AMapUtils.calculateLineDistance(mine, new LatLng(station.latitude, station.longitude));
                                }
                                Collections.sort(searchStations);
                                emitter.onNext(searchStations);
                            }
                        }
                    }
                }, new Observer<List<SearchSupply.SupplyStation>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(List<SearchSupply.SupplyStation> supplyStations) {
                        notifyListeners(supplyStations);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        notifyFailure();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }

            @Override
            public void onFailure(Throwable e) {
                notifyFailure();
            }
        });
    }

    private List<SearchDisplay> listeners = new ArrayList<>();

    /**
     * Null and already-registered listeners are ignored, so each listener is notified at most once
     * per result.
     */
    public void addListener(SearchDisplay listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SearchDisplay listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Copies into a fresh list, so a null or empty input becomes an empty, non-null list. For
     * example, null stations leads to onStationsLoaded receiving an empty list. The callback and
     * listeners share this copy, not nearbyStations.
     */
    private void notifyStations(List<SearchSupply.SupplyStation> stations) {
        final List<SearchSupply.SupplyStation> items = new ArrayList<>();
        if (stations != null && !stations.isEmpty()) {
            items.addAll(stations);
        }
        // Both posts are queued in order, so the callback hears about the stations before the
        // listeners do. Posting also makes this safe to call from the io thread.
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStationsLoaded(items);
                }
            }
        });
        notifyListeners(items);
    }

    private void notifyListeners(final List<SearchSupply.SupplyStation> stations) {
        // Runs on the main thread because listeners update views, and callers may be on the io
        // thread.
        post(new Runnable() {
            @Override
            public void run() {
                if (listeners != null) {
                    for (SearchDisplay listener : listeners) {
                        if (listener != null) {
                            listener.showStations(stations);
                        }
                    }
                }
            }
        });
    }

    private void notifyFailure() {
        // Both network failures and errors in the sorting pipeline end here, and every listener
        // then shows its empty state.
        post(new Runnable() {
            @Override
            public void run() {
                if (listeners != null) {
                    for (SearchDisplay listener : listeners) {
                        if (listener != null) {
                            listener.showEmpty();
                        }
                    }
                }
            }
        });
    }

    @OnClick(R.id.iv_tip)
    void onClickTipClose() {
        UserPrefs.getInstance().setSupplyTip(true);
        mllTip.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_clear)
    public void onClickClear() {
        // Clearing the text goes through afterTextChanged, which drops the station and time. The
        // -1, -1 pair is the same value nearbyListener.onEmptyRetry sends.
        mEtAddr.setText(null);
        if (callback != null) {
            callback.onLocationChanged(-1.0, -1.0);
        }
    }

    @OnClick(R.id.tv_arrow_down)
    public void onClickArrow() {
        // Rotates the arrow to 180 degrees. The popup's dismiss listener turns it from 180 to 360,
        // so it points the original way again.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIvArrowDown, "rotation", 0f, 180f);
        animator.setDuration(300);
        animator.start();
        InputMethodManager inputManager =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(mEtAddr.getWindowToken(), 0);
        // An empty keyword shows the nearby list. Otherwise it shows the last search list, with
        // the empty-state message chosen to match.
        if (TextUtils.isEmpty(keyword)) {
            showResults(nearbyStations, nearbyListener, getMessage());
        } else {
            showResults(searchStations, searchListener, getMessage());
        }
    }

    private String getMessage() {
        String keyword = this.keyword;
        // With no keyword, the message suggests searching or moving the map pin. Otherwise it
        // reports no results for the keyword, quoted inside the message.
        return TextUtils.isEmpty(keyword) ? "附近没有补货点，试试搜索或移动地图图钉吧" : "未找到“" + keyword + "”的相关结果";
    }

    @OnClick(R.id.tv_search)
    public void onClickSearch() {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        searchCurrent();
    }

    private void searchCurrent() {
        // Resetting before the request makes the popup opened below start without the previous
        // search's list. The new list arrives afterwards through notifyListeners.
        searchStations = null;
        loadSearch(keyword);
        InputMethodManager inputManager =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(mEtAddr.getWindowToken(), 0);
        showResults(searchStations, searchListener, getMessage());
    }

    /**
     * A null station clears the time and the address text. A station puts its shop_name in the
     * field, bolded when non-empty, and moves the cursor to its end.
     */
    public void selectStation(SearchSupply.SupplyStation station) {
        if (station == null) {
            reserveTimeText = null;
            mTvReserveTime.setText("选择预约补货的时间");
            mTvReserveTime.setSelected(false);
            mTvReserveTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mEtAddr.setText(null);
        } else {
            mEtAddr.setTypeface(Typeface.defaultFromStyle(TextUtils.isEmpty(station.shop_name) ? Typeface.NORMAL : Typeface.BOLD));
            mEtAddr.setSelected(!TextUtils.isEmpty(station.shop_name));
            // setText fires afterTextChanged, which nulls selectedStation and resets the time, so
            // the assignment after this branch must stay last or the selection would be lost.
            mEtAddr.setText(station.shop_name);
            mEtAddr.requestFocus();
            // The cursor goes to the end of the name, or to 0 when shop_name is null, because
            // setText(null) leaves the field empty.
            mEtAddr.setSelection(station.shop_name == null ? 0 : station.shop_name.length());
        }
        selectedStation = station;
    }

    private void showResults(List<SearchSupply.SupplyStation> list, SearchItemListener listener, CharSequence message) {
        Context context = getContext();
        // A popup needs a live Activity window. Nothing is shown for a non-Activity context or a
        // destroyed Activity, and isDestroyed needs API 17 or higher.
        if (context == null || !(context instanceof Activity) || ((Activity) context).isDestroyed()) {
            return;
        }
        // Below Android N the popup is dropped down at full size. From N on, its height and
        // position are computed explicitly in showResultsAtLocation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            showResultsDropDown(list, listener, message);
        } else {
            showResultsAtLocation(list, listener, message);
        }
    }

    private void showResultsDropDown(List<SearchSupply.SupplyStation> list, SearchItemListener listener, CharSequence message) {
        View anchor = findViewById(R.id.ll_station);
        SearchResultView view = new SearchResultView(getContext());
        view.setReserveView(this);
        view.setOnSearchItemClickListener(listener);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        view.setPopupWindow(popupWindow);
        view.setMessage(message);
        view.setList(list);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // The popup opens 10dp below the station row. Its dismiss listener rotates the arrow back.
        popupWindow.showAsDropDown(anchor, 0, DisplayUtils.dpToPx(10));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(mIvArrowDown, "rotation", 180f, 360f);
                animator.setDuration(300);
                animator.start();
            }
        });
    }

    private void showResultsAtLocation(List<SearchSupply.SupplyStation> list, SearchItemListener listener, CharSequence message) {
        View anchor = findViewById(R.id.ll_station);
        // The popup fills from 10dp below the anchor to the screen bottom. For example, screen
        // height 1920, anchor top 400, anchor height 120 and 10dp as 30px give height 1920 - 400 -
        // 120 - 30 = 1370, shown at y = 400 + 120 + 30 = 550.
        int screenHeight = DisplayUtils.getScreenHeight();
        int[] loc = new int[2];
        anchor.getLocationInWindow(loc);
        SearchResultView view = new SearchResultView(getContext());
        view.setReserveView(this);
        view.setOnSearchItemClickListener(listener);
        // Fill the space between the anchor and the bottom of the screen
        int height = screenHeight - loc[1] - anchor.getHeight() - DisplayUtils.dpToPx(10);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        view.setPopupWindow(popupWindow);
        view.setMessage(message);
        view.setList(list);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, loc[1] + anchor.getHeight() + DisplayUtils.dpToPx(10));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(mIvArrowDown, "rotation", 180f, 360f);
                animator.setDuration(300);
                animator.start();
            }
        });
    }

    /**
     * Handles taps in a popup showing search results. A search pick also moves the map to the
     * station, while a nearby pick does not.
     */
    SearchItemListener searchListener = new SearchItemListener() {
        @Override
        public void onStationClick(SearchSupply.SupplyStation station) {
            // Without a callback, a tap here does nothing at all: no selection and no tracking.
            if ((callback != null) && (station != null)) {
                // Passes the station's latitude first, then its longitude.
                callback.onLocationChanged(station.latitude, station.longitude);

                selectStation(station);

                if (callback != null) {
                    callback.onStationSelected(station);
                }
                Map<String, String> params = new HashMap<>();
                params.put("method", "search");
                AnalyticsManager.track(getContext(), "replenish_select", params);
            }
        }

        @Override
        public void onEmptyRetry() {
            // Retries with the current keyword and leaves searchStations in place until new
            // results arrive.
            if (!TextUtils.isEmpty(keyword)) {
                loadSearch(keyword);
            }
        }

        @Override
        public void onImagePreview(List<SearchSupply.Image> images, View view) {
            previewImages(images, view);
        }
    };

    SearchItemListener nearbyListener = new SearchItemListener() {
        @Override
        public void onStationClick(SearchSupply.SupplyStation station) {
            // No null check here, so a null station clears the field and time through
            // selectStation.
            selectStation(station);

            if (callback != null) {
                callback.onStationSelected(station);
            }
            Map<String, String> params = new HashMap<>();
            params.put("method", "stud");
            AnalyticsManager.track(getContext(), "replenish_select", params);
        }

        @Override
        public void onEmptyRetry() {
            if (callback != null) {
                // Sends the same -1, -1 pair as onClickClear.
                callback.onLocationChanged(-1, -1);
            }
        }

        @Override
        public void onImagePreview(List<SearchSupply.Image> images, View view) {
            previewImages(images, view);
        }
    };

    @OnClick(R.id.tv_time)
    public void onClickTime() {
        // The picker opens only with a callback set and a selected station that has reserve_time.
        // With no station, a toast asks the user to pick a supply point first. A null reserve_time
        // returns silently.
        if (callback != null) {
            if (selectedStation == null) {
                ToastUtils.show("请先选择补货点！");
                return;
            }
            if (selectedStation.reserve_time == null) {
                return;
            }
            // The picker offers day, hour and minute, limited to the station's reserve_time.days,
            // and does not wrap around.
            final TimePickerDialog pickerDialog = new TimePickerDialog.Builder()
                    .setThemeColor(getResources().getColor(R.color.colorMain))
                    .setCyclic(false)
                    .setCallback(new TimeSelectListener() {
                        @Override
                        public void onTimeSelected(TimePickerDialog dialog, long millis) {
                            applyReserveTime(millis);
                        }
                    })
                    .setType(TimeType.DAY_HOUR_MIN)
                    .setDays(selectedStation.reserve_time.days)
                    .build();
            // The cast requires the view to live in a FragmentActivity.
            pickerDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "time_picker");
        }
    }

    /**
     * The state is checked again because the selection can change, or be cleared by an edit, while
     * the picker is open.
     */
    private void applyReserveTime(long millis) {
        if (callback != null && selectedStation != null && selectedStation.reserve_time != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.setTimeInMillis(millis);
            boolean valid = false;
            if (selectedStation.reserve_time.days != null) {
                for (String day : selectedStation.reserve_time.days) {
                    // A time is accepted only if it falls on one of the listed days, as judged by
                    // DateUtils.isSameDayAsString. A time on any other day, or when days is null,
                    // shows an out-of-range toast and keeps the previous time.
                    if (DateUtils.isSameDayAsString(millis, day)) {
                        valid = true;
                        break;
                    }
                }
            }
            if (valid) {
                // The stored text is the value sent to reserveReplenishment: 24-hour time to the
                // minute, formatted with the CHINA locale.
                reserveTimeText = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
                mTvReserveTime.setText(reserveTimeText);
                mTvReserveTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTvReserveTime.setSelected(true);

            } else {
                ToastUtils.show("预约时间超出有效范围");
            }
        }
    }

    @OnClick(R.id.tv_reserve)
    public void onClickReserve() {
        // A reservation needs both a time and a station. Since every text edit clears both, this
        // blocks reserving after the address was changed.
        if (TextUtils.isEmpty(reserveTimeText)) {
            ToastUtils.show("请选择补货点、补货时间，再预约补货！");
            return;
        }
        if (selectedStation == null) {
            ToastUtils.show("请选择补货点、补货时间，再预约补货！");
            return;
        }
        // Progress stays shown until either response arrives. A failure only hides it and keeps
        // the current selection.
        showProgress(true);
        ApiClient.reserveReplenishment(selectedStation.shop_id, reserveTimeText, new ResponseCallback<BaseRspBean<Void>>(getContext()) {
            @Override
            public void onSuccess(BaseRspBean<Void> voidBaseRspBean) {
                showProgress(false);
                if (callback != null) {
                    callback.onReserveSuccess();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                showProgress(false);
            }
        });
        // The event is tracked as soon as the request is sent, whatever its result.
        AnalyticsManager.trackEvent(getContext(), "replenish_appiont");
    }

    private void subscribeResults(ObservableOnSubscribe<List<SearchSupply.SupplyStation>> source, Observer<List<SearchSupply.SupplyStation>> observer) {
        // The source runs on an io thread and the observer on the main thread. The Disposable is
        // not kept, so the work is not cancelled when the view goes away.
        Observable.create(source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void previewImages(List<SearchSupply.Image> images, View sharedView) {
        // Opens only when DialogManager has no dialog and DialogQueue is not busy. A null or empty
        // image list is ignored.
        if (DialogManager.getInstance().isEmpty() && !DialogQueue.getInstance().isBusy()) {
            if (images == null || images.isEmpty()) {
                return;
            }
            Context context = getContext();
            Bundle args = new Bundle();
            // The cast requires the list's runtime class to be Serializable. Otherwise it throws
            // ClassCastException.
            args.putSerializable("list", (Serializable) images);
            // The tapped view becomes the shared element named "image" for the transition, which
            // requires an Activity context.
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context,
                    sharedView, "image");
            // Opens the preview page with the images and transition options, using request code
            // 333.
            RouteBuilder.create("meidianwc://page/supply_preview")
                    .putExtras(args)
                    .setExtras(optionsCompat.toBundle())
                    .setRequestCode(333)
                    .open(context);
        }
    }
}

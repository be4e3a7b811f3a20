/*
 * Hosts one reserve panel at a time, chosen by an integer state and cached per kind so each panel
 * is built once. onRetry loads the last replenishment, maps it to a state, swaps the panel and
 * informs every registered StationListView; the panels call back through the ReserveCallback
 * methods, which fan out to the same listeners.
 */
package com.selrelor.meidian.wc.widget.reserve;

import android.content.Context;
import android.location.Location;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selrelor.meidian.wc.activity.BaseActivity;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.ResponseCallback;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.bean.LastReplenishment;
import com.selrelor.meidian.wc.bean.LastSupply;
import com.selrelor.meidian.wc.bean.SearchSupply;
import com.selrelor.meidian.wc.tracking.AnalyticsManager;
import com.selrelor.meidian.wc.utils.DisplayUtils;
import com.selrelor.meidian.wc.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * Reserve control view for supply request.
 */
public class ReserveControl extends FrameLayout implements ReserveCallback {

    // Class name
    public static final String TAG = ReserveControl.class.getSimpleName();

    /**
     * Cached panels keyed 0 for the reserve form, 1 for the reserving view and 4 for the empty
     * view.
     */
    private SparseArray<View> views;
    private List<StationListView> listeners;
    private int state;
    /**
     * Set by each successful load and kept for getLastReplenishment; null before one or when the
     * server reports none.
     */
    private LastReplenishment lastReplenishment;
    private Location myLocation;

    public ReserveControl(Context context) {
        this(context, null);
    }

    public ReserveControl(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReserveControl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // State starts at 4 but no child is added, so updateLocation forwards nothing until
        // setState is called.
        this.state = 4;
        this.views = new SparseArray<>();
        this.listeners = new ArrayList<>();
    }

    public void setState(int state) {
        this.state = state;
        // Cached panels are re-added on every change, so the old child must be detached first or
        // addView would reject a view that still has a parent.
        removeAllViews();
        addView(createView(state));
    }

    public int getState() {
        return state;
    }

    public void updateLocation(double longitude, double latitude) {
        // With no child shown, or the empty view of state 4, nothing is forwarded.
        View view = getChildAt(0);
        if (view instanceof BaseReserveView) {
            BaseReserveView v = (BaseReserveView) view;
            v.updateLocation(longitude, latitude);
        }
    }

    public void setMyLocation(Location location) {
        this.myLocation = location;
    }

    public void addListener(@Nullable StationListView listener) {
        // Null and already registered listeners are ignored, so each one is notified once per
        // event, in registration order.
        if (listener != null && !listeners.contains(listener))
            listeners.add(listener);
    }

    public void removeListener(@Nullable StationListView listener) {
        if (listener != null)
            listeners.remove(listener);
    }

    // States 1-3 share the reserving view, 4 shows the empty view, anything else the reserve form
    private View createView(int state) {
        View view;
        switch (state) {
            case 1:
            case 2:
            case 3: {
                view = views.get(1);
                if (view == null) {
                    view = new ReservingView(getContext());
                    views.put(1, view);
                }
                BaseReserveView v = (BaseReserveView) view;
                // The one instance serves states 1 to 3, so its state is pushed again on every
                // switch.
                v.setState(state);
                v.setCallback(this);
                break;
            }
            case 4:
                view = views.get(4);
                if (view == null) {
                    view = new EmptyView(getContext());
                    // Layout and padding are set only when the empty view is first built; text and
                    // retry callback are reapplied each time it is shown.
                    view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    view.setPadding(0, DisplayUtils.dpToPx(10.0F), 0, DisplayUtils.dpToPx(10.0F));
                    views.put(4, view);
                }
                EmptyView e = (EmptyView) view;
                e.setPrimary("暂无补货");
                e.setCallBack(new EmptyView.EmptyViewCallback() {
                    @Override
                    public void onRetry() {
                        ReserveControl.this.onRetry();
                        // Once the reload has been started, listeners are told to hide their
                        // loading indicator.
                        notifyReserveRequested();
                    }
                });
                e.show();
                break;
            default:
                // Key 0 is also the only panel setMarkerObject reads.
                view = views.get(0);
                if (view == null) {
                    view = new ReserveView(getContext());
                    views.put(0, view);
                }
                BaseReserveView v = (BaseReserveView) view;
                v.setCallback(this);
                break;
        }
        return view;
    }

    @Override
    public void onRetry() {
        // The indicator is hidden again in both outcomes below.
        showProgress(true);
        ApiClient.getLastReserveReplenishment(new ResponseCallback<BaseRspBean<LastSupply>>(getContext()) {
            @Override
            public void onSuccess(BaseRspBean<LastSupply> rsp) {
                ReserveControl.this.showProgress(false);
                LastSupply lastSupply = rsp.data;
                lastReplenishment = lastSupply.last_replenishment;
                // State 0 selects the reserve form: it is used with no replenishment or with a
                // schedule outside 1, 2 and 21, for example schedule 5.
                int state = 0;
                if (lastReplenishment != null) {
                    // schedule 1, 2 and 21 map to the reserving states 1, 2 and 3
                    if (lastReplenishment.schedule == 1) {
                        state = 1;
                        AnalyticsManager.trackEvent(ReserveControl.this.getContext(), "PAGE_POSTAPPIONT");
                    } else if (lastReplenishment.schedule == 2) {
                        state = 2;
                        AnalyticsManager.trackEvent(ReserveControl.this.getContext(), "PAGE_POSTAPPIONT");
                    } else if (lastReplenishment.schedule == 21) {
                        state = 3;
                        AnalyticsManager.trackEvent(ReserveControl.this.getContext(), "PAGE_POSTAPPIONT");
                    }
                    // Runs for any non-null replenishment, so with schedule 5 listeners still show
                    // its station while the form is displayed.
                    notifyReservedStation(lastReplenishment.convert());
                }
                // The panel is swapped before listeners hear of the new state.
                setState(state);
                notifyStateChanged(state);
            }

            @Override
            public void onFailure(Throwable failure) {
                ReserveControl.this.showProgress(false);
                // A failed load shows the empty view with its retry; listeners get no state
                // change.
                setState(4);
            }
        });
    }

    /**
     * After a booking the panel shows the new replenishment, so the state is loaded again.
     */
    @Override
    public void onReserveSuccess() {
        onRetry();
    }

    @Override
    public LastReplenishment getLastReplenishment() {
        return this.lastReplenishment;
    }

    @Override
    public Location getMyLocation() {
        // Whatever setMyLocation stored last, possibly null.
        return this.myLocation;
    }

    public void notifyStateChanged(int state) {
        if (listeners != null) {
            for (StationListView listener : listeners) {
                if (listener != null)
                    listener.showState(state);
            }
        }
    }

    @Override
    public void onStationsLoaded(List<SearchSupply.SupplyStation> stations) {
        if (listeners != null) {
            for (StationListView listener : listeners) {
                if (listener != null)
                    listener.showStations(stations);
            }
        }
    }

    @Override
    public void onStationSelected(SearchSupply.SupplyStation station) {
        if (listeners != null) {
            for (StationListView listener : listeners) {
                if (listener != null)
                    listener.showStation(station);
            }
        }
    }

    /**
     * Load-more requests turn the listeners' loading indicators on; notifyReserveRequested turns
     * them off.
     */
    @Override
    public void onLoadMore() {
        if (listeners != null) {
            for (StationListView listener : listeners) {
                if (listener != null)
                    listener.showLoading();
            }
        }
    }

    public void notifyReserveRequested() {
        if (listeners != null) {
            for (StationListView listener : listeners) {
                if (listener != null) {
                    listener.hideLoading();
                }
            }
        }
    }

    /**
     * Called from onRetry with the converted replenishment so listeners show that single station.
     */
    public void notifyReservedStation(SearchSupply.SupplyStation station) {
        if (listeners != null) {
            for (StationListView listener : listeners) {
                if (listener != null)
                    listener.showOnlyStation(station);
            }
        }
    }

    /**
     * Arguments arrive latitude first and are passed on in that order, unlike updateLocation,
     * which takes longitude first.
     */
    @Override
    public void onLocationChanged(double lat, double lng) {
        if (listeners != null) {
            for (StationListView listener : listeners) {
                if (listener != null)
                    listener.showLocation(lat, lng);
            }
        }
    }

    public void setMarkerObject(SearchSupply.SupplyStation station) {
        // Only the cached reserve form is touched, even while another panel is showing; before the
        // form has been built the call does nothing.
        View view = views.get(0);
        if (view != null) {
            ReserveView v = (ReserveView) view;
            v.selectStation(station);
        }
    }

    public void showProgress(boolean show) {
        Context context = getContext();
        // Same check as in the panels: without a BaseActivity context there is no indicator.
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            if (show)
                activity.showLoading();
            else
                activity.hideLoading();
        }
    }
}

/*
 * Feeds the sport main screen in two stages: the JSON cached in SpUtils is bound first, then a
 * server fetch is bound when it arrives. The server result is written back to that cache. The
 * badge count is clamped to 99 and broadcast as a TabEvent when it changes. The expression set is
 * replaced when the server's version is newer, and the returned equipment list updates the local
 * bikes.
 */
package cc.ralnenex.v3.module.sportmain;

import android.util.Log;

import app.config.ExpressionManager;
import app.config.UserSession;
import app.prefs.SpUtils;
import app.rxbus.RxEventBus;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.utils.JsonUtils;
import cc.ralnenex.utils.CommonUtils;
import cc.ralnenex.utils.SportDataPreloader;
import cc.ralnenex.v3.biz.BikeBiz;
import cc.ralnenex.v3.function.rxjava.message.TabEvent;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.vo.DataforSportPanel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SportMainRepository {
	/**
	 * Fetches only for a logged-in user with a positive id and otherwise emits a single null. The
	 * last fetch time is sent, falling back to "2012-01-01" on first use, and the request is
	 * subscribed on the io scheduler.
	 */
	public static Observable<DataforSportPanel> downloadServerData() {

        if (User.single != null && User.single.getId() != null && User.single.getId() > 0) {
			String lastRunMainDataTime = SpUtils.getString("lastRunMainData");
            if (lastRunMainDataTime == null) {
                lastRunMainDataTime = "2012-01-01";
            }
            Observable<DataforSportPanel> dataforSportPanelObservable = RetrofitHttp.getRxOldHttp().getOldSportMain(
                    User.single.getId(),
                    lastRunMainDataTime,
                    UserSession.serial).subscribeOn(Schedulers.io()).flatMap(dataforSportPanel -> {
				// The cache and fetch time are saved before the expression request, so a failing
				// expression call still leaves the fresh panel cached.
				SpUtils.putString("lastRunMainData", CommonUtils.nowString());
				SpUtils.putString("runmainactivity_data", JsonUtils.toJson(dataforSportPanel));

                    Log.i("TAG", "---------------" + 1 + "-" + dataforSportPanel);
                int panelCount = 0;
                if (dataforSportPanel.getBadge() != null) {
                    // Clamps the badge for the tab, so 150 shows as 99 and a null badge counts as
                    // 0.
                    panelCount = dataforSportPanel.getBadge() > 99 ? 99 : dataforSportPanel.getBadge();
                }
                // Posting only on change avoids repeated tab events when cache and server agree.
                if (SportDataPreloader.panelCount != panelCount) {
                    SportDataPreloader.panelCount = panelCount;
					RxEventBus.getInstance().post(new TabEvent(1, SportDataPreloader.panelCount));
				}
                        return RetrofitHttp.getRxHttp().getExpressions().flatMap(expressionResult -> {
                            // The expression set is saved only when the server's version is
                            // higher, and the panel is emitted either way.
                            if (ExpressionManager.getInstance().getExpressions().getVersion() < expressionResult.getData().getVersion()) {
							ExpressionManager.getInstance().saveExpression(JsonUtils.toJson(expressionResult.getData()));

                                Log.i("TAG", "----------------" + JsonUtils.toJson(expressionResult.getData()));
                            }
							return Observable.just(dataforSportPanel);
						});
				});
			return dataforSportPanelObservable;
		}
		return Observable.just(null);
	}

	private Observable<DataforSportPanel> loadCacheModel() {

		// Reads the same key that downloadServerData writes.
		return Observable.just(JsonUtils.fromJson(SpUtils.getString("runmainactivity_data"), DataforSportPanel.class));
	}

	private Observable<DataforSportPanel> loadServerModel() {
		// Local bikes are synced only for a non-null panel, because a logged-out user yields null.
		return downloadServerData().flatMap(sportMainDataPanel -> {
			if (sportMainDataPanel != null) {
				BikeBiz.updateLocalBike(sportMainDataPanel.getEquipments());
			}
			return Observable.just(sportMainDataPanel);
		});
	}

    /**
     * Binds the cached panel with checkBle false and then the server result with checkBle true. A
     * null cache skips the first bind, and a null server result is still bound. Errors end the
     * chain through the empty error handler, and the subscription is not kept.
     */
    void loadModel(final SportMainModelBinder binder) {
        loadCacheModel().observeOn(AndroidSchedulers.mainThread()).flatMap(dataforSportPanel -> {
            if (dataforSportPanel != null) {
            int panelCount = 0;
            if (dataforSportPanel.getBadge() != null) {
                panelCount = dataforSportPanel.getBadge() > 99 ? 99 : dataforSportPanel.getBadge();
            }
            if (SportDataPreloader.panelCount != panelCount) {
                SportDataPreloader.panelCount = panelCount;
				RxEventBus.getInstance().post(new TabEvent(1, SportDataPreloader.panelCount));
			}

			if (binder != null) {
				binder.bindSportMainModel(dataforSportPanel, false);
			}
        }
        return loadServerModel();
    }).observeOn(AndroidSchedulers.mainThread()).map(dataforSportPanel -> {
			if (binder != null) {
				binder.bindSportMainModel(dataforSportPanel, true);
			}
			return dataforSportPanel;
		})
        .subscribe((o) -> {
        }, (t) -> {
        });
	}

	/**
	 * Receives each panel to display; checkBle tells whether the data is fresh from the server.
	 */
	public interface SportMainModelBinder {
		void bindSportMainModel(DataforSportPanel sportData, boolean checkBle);
	}
}

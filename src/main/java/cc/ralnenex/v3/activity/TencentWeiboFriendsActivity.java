/*
 * Shows the signed-in user's Tencent Weibo follow list in a paged pull-to-refresh list, and opens
 * an invite screen for the tapped friend. Pulling down resets `_page` to 1 and calls
 * `loadData(true)`. Pulling up increments `_page` and calls `loadData(false)`. Each response is
 * appended to `_list`, or replaces it on refresh, and `Adaptor` draws `_list` row by row. The
 * `hasnext` flag in each reply turns load-more on or off. A failed load-more steps `_page` back so
 * the same page is asked for again.
 */
package cc.ralnenex.v3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.SocialUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TencentWeiboFriendsActivity extends BaseActivity implements XListView.IXListViewListener{
      
     /**
      * Pull-to-refresh list whose listener callbacks are this activity's `onRefresh` and
      * `onLoadMore`.
      */
     private XListView _listView;
     /**
      * Friend records in display order; shared by the adapter, the click handler and the response
      * callback.
      */
     private List<JSONObject> _list;
     private Adaptor _adapter;
     
     /**
      * `_page` is 1-based and `_rows` is the page size sent as `reqnum`.
      */
     private int _page = 1,_rows = 20;
      
     /**
      * Application object that holds the user's Tencent token and openid, read here and again for
      * every request.
      */
     private RalnenexApplication appState;
     
     
     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
              
            setContentView(R.layout.activity_tencent_weibo_friends);

            appState = (RalnenexApplication) this.getApplicationContext();
            
            initNav();

            // Without a token no request can be built, so the screen shows a message and closes
            // before any list wiring or loading happens.
            if(appState.getUser_2().getTencent_token() == null || "".equals(appState.getUser_2().getTencent_token())){
            	ToastUtil.show(R.string.TencentWeiboFriendsActivity_1);
            	finish();
            	return;
            }
            
            
            findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					finish();
				}
            	
            });
            
            _listView = (XListView) findViewById(R.id.list);
            
            _listView.setXListViewListener(this);
            _listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

				@Override
				public void onItemClick(AdapterView<?> parent,
						View view, int position, long id) {
					// The tapped friend's `name` and a `flag` of "tencent" are passed to the
					// invite screen.
					Intent intent = new Intent(TencentWeiboFriendsActivity.this,InviteWeiboFriendsActivity.class);
					try {
						// `id` is used as the index because `Adaptor.getItemId` returns the row's
						// index in `_list`.
						intent.putExtra("name", _list.get((int) id).getString("name"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					intent.putExtra("flag", "tencent");
					startActivity(intent);
				}
            	
            });
            _list = new ArrayList<JSONObject>();
            _adapter = new Adaptor();
            _listView.setAdapter(_adapter);
            // Load-more stays off until a response reports `hasnext` as nonzero.
            _listView.setPullLoadEnable(false);
            // Resetting to the first page means the initial refresh asks for entries starting at
            // 0.
            _page = 1;
            _listView.startRefresh(true);
            
           
     }
     
        private void initNav(){
    		
    		((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext()
    				.getResources().getString(R.string.TencentWeiboFriendsActivity_2));
    		
    		TextView rightbtn = (TextView) findViewById(R.id.nav_rightbtn);
    		rightbtn.setVisibility(View.GONE);
    		
    	}

     @Override
     public void finish() {
          super.finish();
     }
     
     
     
     
     
     @Override
     public void onLoadMore() {
          // `_page` advances before the request, so `loadData` computes the next offset; the
          // failure paths undo this.
          _page ++;
         
          loadData(false);
     }

     
     
    @Override
     public void onRefresh() {
          
          // A refresh always restarts from the first page. `_list` is cleared only once the new
          // data arrives, so a failed refresh leaves the old rows on screen.
          _page = 1;
        
          loadData(true);
          
     }
     
     @Override
     public void onScrollToTop(){

     }
     
     
     /**
      * Stops whichever loading indicator matches the kind of request that just finished.
      */
     private void onLoaded(boolean isRefresh){
          if(isRefresh){
               _listView.stopRefreshAndSetRefreshTimeNow();
          }else{
               _listView.stopLoadMore();
          }
     }
     
     private void loadData(final boolean isRefresh){
          
          // The offset is derived from the 1-based page: page 3 with 20 rows gives startindex
          // (3-1)*20 = 40 and reqnum 20.
          int startindex = (_page - 1) * _rows,reqnum = _rows;
          
          String url = new StringBuffer("https://open.t.qq.com/api/friends/idollist?mode=0&install=0&format=json&oauth_version=2.a&scope=all")
          	.append("&access_token=").append(appState.getUser_2().getTencent_token())
          	.append("&oauth_consumer_key=").append(SocialUtils.tcKey)
          	.append("&openid=").append(appState.getUser_2().getTencent_openid())
          	.append("&startindex=").append(startindex)
          	.append("&reqnum=").append(reqnum)
          	.toString();
          
          HTTPUtils.getFromFullURL(url,new ResultJSONListener(){

			@Override
			public void getJSON(JSONObject jsonObj) {
				
				// The indicator is stopped first, so it ends even if the reply fails to parse.
				onLoaded(isRefresh);
				
				try {
					// Only `ret` equal to 0 counts as success; a missing `ret` or any other value
					// goes to the failure branch.
					if(jsonObj.has("ret") && jsonObj.getInt("ret") == 0){
						
						JSONArray array = jsonObj.getJSONObject("data").getJSONArray("info");
						// `hasnext` of 0 means no more pages, so pull-up loading is switched off;
						// any other value enables it.
						if(jsonObj.getJSONObject("data").getInt("hasnext") == 0){
							_listView.setPullLoadEnable(false);
						}else{
							_listView.setPullLoadEnable(true);
						}
						// 刷新时从第一页重新加载，替换原有数据
						if(isRefresh){
							_list.clear();
						}
						 _list.addAll(Utils.convertJSONArrayToJSONObjectList(array));
						_adapter.notifyDataSetChanged();
					}else{
						// The page is rolled back only for load-more, because refresh already pins
						// it to 1.
						if(!isRefresh){
							_page--;
						}
						ToastUtil.show(R.string.operationfailure);
					}
						
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
        	  
			@Override
			public void getException(Exception ex) {
				super.getException(ex);
				onLoaded(isRefresh);
				if(!isRefresh){
					_page--;
				}
				ToastUtil.show(R.string.operationfailure);
			}
          	  
          });
     }
     
     /**
      * Binds each `_list` entry to a row showing its avatar and nickname.
      */
     private class Adaptor extends BaseAdapter{

		@Override
		public int getCount() {
			return _list.size();
		}

		@Override
		public Object getItem(int position) {
			return _list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is the position in `_list`, which the item click handler uses as its index.
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;
			// A new row is inflated only when no recycled view is given; recycled rows reuse the
			// holder stored in their tag.
			if(view == null){
				holder = new ViewHolder();
				LayoutInflater _inflater = LayoutInflater.from(TencentWeiboFriendsActivity.this);
				view = _inflater.inflate(R.layout.weibofriends_list_item, null);
				holder.imgHead = (AsynImageView) view.findViewById(R.id.imgHead);
				holder.txtName = (TextView) view.findViewById(R.id.txtName);
				view.setTag(holder);
			}else{
				holder = (ViewHolder) view.getTag();
			}
			
			JSONObject data = _list.get(position);
			try {
				// The image is cleared first so a recycled row never keeps the previous friend's
				// avatar, including when this entry has no `head`.
				holder.imgHead.setImageDrawable(null);
				if(data.has("head") && !"".equals(data.getString("head"))){
					// The avatar is loaded only for a non-empty `head` value, with "/50" appended
					// to it.
					holder.imgHead.loadFromFullUrl(data.getString("head") + "/50");
				}
				
				
				holder.txtName.setText(data.getString("nick"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			return view;
		}
    	 
		class ViewHolder{
			AsynImageView imgHead;
			TextView txtName;
		}
     }
     
}

package cc.ralnenex.utils;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.RalnenexApplication;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

public class ImageLoader
{

   public interface ImageCallback
   {
       public void imageLoaded(Drawable imageDrawable);
   }

  /**
   * On a cache hit the callback runs at once inside this constructor. On a miss, or when the soft
   * reference was cleared, it runs later on the UI thread, with null if the download failed.
   */
  public ImageLoader(final String url,final ImageCallback callback){
	   final SoftReference<Drawable> softReference;
	   synchronized (imageCache) {
		   softReference = imageCache.get(url);
	   }
	   final Drawable cached = softReference != null ? softReference.get() : null;
	   if (cached != null)
       {
           callback.imageLoaded(cached);
       }
	   else{ 
		   AsyncTask<String,Object,Drawable> async = new AsyncTask<String,Object,Drawable>(){
			   @Override
			   protected Drawable doInBackground(String... params) {
			       try {
			            URL aURL = new URL(S.getImageHost(RalnenexApplication.getAppContext())+url);
			            URLConnection conn = aURL.openConnection();
			            InputStream is = conn.getInputStream();
			            Drawable drawable;
			            try {
			                drawable = Drawable.createFromStream(is, null);
			            } finally {
			                is.close();
			            }
			            // Only successful downloads are cached, so a failed URL is fetched again
			            // next time.
			            if (drawable != null) {
			                synchronized (imageCache) {
			                    imageCache.put(url, new SoftReference<Drawable>(drawable));
			                }
			            }

			            return drawable;
			       } 
			       catch (MalformedURLException e) {
			            e.printStackTrace();
			       } 
			       catch (IOException e) {
			            e.printStackTrace();
			       }
			       return null;
			   }
			   @Override
			   protected void onPostExecute(Drawable drawable) {
				   super.onPostExecute(drawable);
				   callback.imageLoaded(drawable);
			}
		   };
		   async.execute(url);
	   }
	   
   }

   /**
    * Static, so it is shared by every loader and keyed by the relative URL. It is a plain HashMap
    * written from background threads, so every access locks on it.
    */
   private final static HashMap<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();
}

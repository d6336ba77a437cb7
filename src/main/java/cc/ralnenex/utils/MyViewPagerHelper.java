/*
 * Forwards each ViewPager2 page-change callback to the MagicIndicator method of the same name, so
 * the indicator follows the pager's scrolling and selection.
 */
package cc.ralnenex.utils;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 手动绑定
 */
public class MyViewPagerHelper {
  public static void bind(final MagicIndicator magicIndicator, final ViewPager2 vp) {
    // Each call registers a new callback; binding the same pair twice forwards every event twice.
    vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageScrolled(int position, float offset, int offsetPixels) {
        // 手动调用MagicIndicator的onPageScrolled
        magicIndicator.onPageScrolled(position, offset, offsetPixels);
      }

      @Override
      public void onPageSelected(int position) {
        // 手动调用MagicIndicator的onPageSelected
        magicIndicator.onPageSelected(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
        // 手动调用MagicIndicator的onPageScrollStateChanged
        magicIndicator.onPageScrollStateChanged(state);
      }
    });
  }
}

package com.naver.gfpsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.naver.gfpsdk.internal.NativeBackgroundView;
import com.naver.gfpsdk.provider.NativeSimpleApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mdpi")
public class GfpNativeSimpleAdViewTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final List<String> tracking = new ArrayList<>();

	private NativeSimpleApi api(String name) {
		return new NativeSimpleApi() {
			@Override public String getMediaAltText() { return name + " image"; }
			@Override public void trackView(GfpNativeSimpleAdView adView) { tracking.add("track " + name); }
			@Override public void untrackView(GfpNativeSimpleAdView adView) { tracking.add("untrack " + name); }
		};
	}

	// one api tracks the view at a time; the media keeps its alt text
	@Test
	public void adIsTrackedOnce() {
		GfpNativeSimpleAdView view = new GfpNativeSimpleAdView(context);
		NativeSimpleApi first = api("a");
		view.setNativeSimpleAd(new GfpNativeSimpleAd(first));
		view.setNativeSimpleAd(new GfpNativeSimpleAd(first));
		view.setNativeSimpleAd(new GfpNativeSimpleAd(api("b")));
		assertEquals(List.of("track a", "untrack a", "track b"), tracking);
		assertEquals("b image", view.getMediaView().getContentDescription());
		try {
			view.setNativeSimpleAd(new GfpNativeSimpleAd(null));
			assertTrue(false);
		} catch (NullPointerException expected) {
			assertEquals("NativeSimpleApi is null.", expected.getMessage());
		}
	}

	// media and the additional container stay; the container stays on top; the background goes behind
	@Test
	public void permanentChildrenAndBackground() {
		GfpNativeSimpleAdView view = new GfpNativeSimpleAdView(context);
		View extra = new View(context);
		view.addView(extra);
		assertSame(view.getAdditionalContainer(), view.getChildAt(view.getChildCount() - 1));
		view.removeView(view.getMediaView());
		view.removeView(extra);
		assertEquals(2, view.getChildCount());

		assertFalse(view.updateBackgroundAlpha(0.5f));
		view.initializeBackgroundContainer(null, new GfpNativeBackgroundOption(4, 8, 4, 8, 100));
		assertTrue(view.getChildAt(0) instanceof FrameLayout);
		View background = ((FrameLayout) view.getChildAt(0)).getChildAt(0);
		assertTrue(background instanceof NativeBackgroundView);
		assertEquals(8, ((FrameLayout.LayoutParams) background.getLayoutParams()).topMargin);
		assertTrue(view.updateBackgroundMargins(-1, 12, -1, -1, 3));
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) background.getLayoutParams();
		assertEquals(4, params.leftMargin);
		assertEquals(12, params.topMargin);
		assertEquals(3f, background.getElevation(), 0f);

		view.removeAllViews();
		assertEquals(3, view.getChildCount());
		assertSame(view.getMediaView(), view.getChildAt(1));

		// measured by the media view; the background is capped at its max width
		view.getMediaView().setMinimumWidth(300);
		view.getMediaView().setMinimumHeight(200);
		view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		assertEquals(400, view.getMeasuredWidth());
		assertEquals(200, view.getMeasuredHeight());
		assertEquals(100, view.getChildAt(0).getMeasuredWidth());
	}

	@Test
	public void optionsThemeAndVideoTimeout() {
		assertEquals(GfpRewardedAdOptions.EXPERIENCE_TYPE_REWARDED, new GfpRewardedAdOptions.Builder().build().getExperienceType());
		assertSame(ResolvedTheme.DARK, GfpTheme.parse("dark").getResolvedTheme());
		GfpVideoAdManager manager = new GfpVideoAdManager(context, new AdParam(), new com.naver.gfpsdk.provider.AdVideoPlayer() { }, new FrameLayout(context));
		manager.setGfpVideoProperties(new GfpVideoProperties(5000));
		assertEquals(5000, manager.getTimeoutMillis());
		manager.setGfpVideoProperties(null);
		assertEquals(5000, manager.getTimeoutMillis());
		assertSame(manager.getAdContainer(), manager.getMutableParam().getUiContainer());
	}
}

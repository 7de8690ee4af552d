package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.annotation.NonNull;

import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * A helper class to create a circular reveal animation on CircularRevealWidget views.
 */
public final class RevealAnimations
{
	/**
	 * Creates a circular reveal animator for the given view, with the reveal centered at (x,y)
	 * and final radius of "endRadius". The reveal starts from the radius of the view's current
	 * reveal info.
	 * @param view the view to reveal
	 * @param x the revealed circle's horizontal center offset, in pixels, from the view's left edge.
	 * @param y the revealed circle's vertical center offset, in pixels, from the view's top edge.
	 * @param endRadius the revealed circle's radius at the end of the reveal.
	 * @return an animator that will perform the requested reveal. The animation has not started.
	 */
	@NonNull
	public static Animator createRevealAnimator(@NonNull CircularRevealWidget view, float x, float y,
		float endRadius)
	{
		ObjectAnimator revealAnimator;
		// The target RevealInfo is the only value given, so the start value is read from the
		// view's CIRCULAR_REVEAL property when the animation starts, and the evaluator interpolates
		// between the two.
		revealAnimator =
			ObjectAnimator.ofObject
				(
					view,
					CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL,
					CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL,
					new CircularRevealWidget.RevealInfo(x, y, endRadius)
				);
		
		// The start radius comes from this value, so a null here is reported as
		// IllegalStateException rather than failing later with a NullPointerException.
		CircularRevealWidget.RevealInfo revealInfo = view.getRevealInfo();
		if (revealInfo == null)
		{
			throw new IllegalStateException
										(
											"Caller must set a non-null RevealInfo before calling " +
												"this."
										);
		}
		
		Animator revealCircle;
		float startRadius = revealInfo.radius;
		// The view must also be a View, or the cast throws ClassCastException. The center is cast
		// to int, which truncates: 10.7 becomes 10, while the property animator keeps the float
		// center.
		revealCircle = ViewAnimationUtils
										.createCircularReveal
											(
												(View) view, 
												(int) x, 
												(int) y, 
												startRadius, 
												endRadius
											);
		
		AnimatorSet revealAnimatorSet = new AnimatorSet();
		// Both animators run in parallel. A duration or interpolator set on the returned set
		// applies to both, so the clip and the reveal info stay in step.
		revealAnimatorSet.playTogether(revealAnimator, revealCircle);
		return revealAnimatorSet;
	}
	
	/**
	 * Creates a listener that notifies the given view of animation events; namely start (when the
	 * reveal begins, buildCircularRevealCache is called) and end (when the reveal completes, destroyCircularRevealCache is
	 * called).
	 * @param view the view to notify of reveal animation events.
	 * @return the animation listener to notify of reveal animation events.
	 */
	@NonNull
	public static Animator.AnimatorListener createRevealListener
																(final @NonNull CircularRevealWidget view)
	{
		// onAnimationEnd is also delivered after a cancel, so destroyCircularRevealCache runs whether the reveal
		// completes or is cancelled.
		return new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationStart(Animator animator)
			{
				view.buildCircularRevealCache();
			}
			
			@Override
			public void onAnimationEnd(Animator animator)
			{
				view.destroyCircularRevealCache();
			}
		};
	}
}

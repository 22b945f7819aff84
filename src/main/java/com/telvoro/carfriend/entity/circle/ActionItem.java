/*
 * Pairs a title with an optional drawable for an action list. The four constructors differ only in
 * whether title and icon arrive as values or as resource ids resolved through a Context.
 */
package com.telvoro.carfriend.entity.circle;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ActionItem{

	public CharSequence mTitle;
	public Drawable mDrawable;
	
	 public ActionItem(Drawable drawable, CharSequence title) {
	        mDrawable = drawable;
	        mTitle = title;
	    }
    /**
     * The drawable stays null here, so code that draws the item must allow for a missing icon.
     */
    public ActionItem(CharSequence title) {
        mDrawable = null;
        mTitle = title;
    }
	/**
	 * Both ids are looked up once, at construction; an unknown id throws
	 * Resources.NotFoundException.
	 */
	public ActionItem(Context context,int titleId,int drawableId){
		mTitle=context.getResources().getText(titleId);
		mDrawable=context.getResources().getDrawable(drawableId);
	}
	public ActionItem(Context context,CharSequence title,int drawableId){
		mTitle=title;
		mDrawable=context.getResources().getDrawable(drawableId);
	}
	/**
	 * Replaces only the title; the drawable is kept as built.
	 */
	public void setItemTv(CharSequence tv) {
		mTitle = tv;
	}

}

// Stand-in for JD Kepler's extra parameters of a page open.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}

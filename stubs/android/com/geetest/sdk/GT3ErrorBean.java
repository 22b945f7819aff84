// Stand-in for Geetest's error report (GT3ErrorBean).
package com.geetest.sdk;

public class GT3ErrorBean {
}

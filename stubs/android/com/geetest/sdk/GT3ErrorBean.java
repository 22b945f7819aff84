// Stand-in for Geetest's error report (GT3ErrorBean, scrambled for_).
package com.geetest.sdk;

public class GT3ErrorBean {
}

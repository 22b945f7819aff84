// Stand-in for the evromex data-report module's ReportData bean, which is not served: no caller reads or sets a field of it.
package com.evromex.data.core.bean;

public class ReportData {
}

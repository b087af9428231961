/*
 * Empty superclass, with no fields or methods, extended by each FunmeStatisticBean class.
 */
package com.melvalia.xmeet.libs.statistics.bean;

public class FunmeStatisticBase {
}

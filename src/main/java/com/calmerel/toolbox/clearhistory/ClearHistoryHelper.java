package com.calmerel.toolbox.clearhistory;

public final class ClearHistoryHelper {
}

package com.elrivia.fuziprinter.event;

public class PrintModeEvent {
    /*
     * 0 不显示当前打印机
     *
     * 1-插入U盘单目录打印
     *
     * 2-插入U盘双目录打印
     *
     * 3-点击登录单目录打印
     *
     * 4-点击登录双目录打印
     *
     * 5-插入U盘单目录不打印
     *
     * 6-插入U盘双目录不打印
     *
     * 7-点击登录单目录不打印
     *
     * 8-点击登录双目录不打印
     * */
    public int printMode;

    /**
     * printMode is expected to be 0 to 8 as listed above. The constructor does not check the
     * range.
     */
    public PrintModeEvent(int printMode) {
        this.printMode = printMode;
    }
}

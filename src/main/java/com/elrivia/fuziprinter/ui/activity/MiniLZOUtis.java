/*
 * Offers static compress and decompress entry points around MiniLZO, plus a main method that times
 * one decompress call and prints the elapsed milliseconds.
 */
package com.elrivia.fuziprinter.ui.activity;

import java.io.File;
import java.io.IOException;

public class MiniLZOUtis {

    public static void main(String[] args) throws IOException {
        long startTime = System.currentTimeMillis();
        File file2 = new File("D:\\1111\\GrabBaikeService\\baike\\bmp\\9c86482e30a44704.bmp");
        File file3 = new File("D:\\1111\\GrabBaikeService\\baike\\bmp\\33333333333.bmp");
        decompress(file2,file3);
        long endTime = System.currentTimeMillis();
        System.out.println("cost Time:--"+(endTime-startTime));
    }

    public static void compress(File infile, File outfile) throws IOException {

    }

    public static void decompress(File infile, File outfile) throws IOException {
        byte[] data = new byte[100];
        // Output buffer of 1024 * 1024 * 2 = 2,097,152 bytes.
        byte[] out = new byte[1024 * 1024 * 2];

        MiniLZO.lzo1x_decompress(data, 100, out, 0);
    }

}

/*
 * Decodes an LZO1X stream with a state machine. decompress tracks the read position ip, the write
 * position op and the current count t, and the state constants name the points the decoder can
 * jump to between instructions. Literal runs are copied from in with System.arraycopy, and
 * back-references are copied inside out by copyMatch. Bounds on in and out are checked before each
 * copy, and a negative code is returned instead of letting the copy fail.
 */
package com.elrivia.fuziprinter.ui.activity;

/**
 * LZO1X 解压（与 miniLZO 的 lzo1x_decompress_safe 同一格式），越界的输入或输出返回错误码而不是抛异常。
 */
public final class MiniLZO {

    private static final int LZO_E_OK = 0;
    private static final int LZO_E_INPUT_OVERRUN = -4;
    private static final int LZO_E_OUTPUT_OVERRUN = -5;
    private static final int LZO_E_LOOKBEHIND_OVERRUN = -6;
    private static final int LZO_E_INPUT_NOT_CONSUMED = -8;

    /**
     * Base distance for the three-byte matches that directly follow a literal run; adding 1 +
     * M2_MAX_OFFSET puts them 2049 to 3072 bytes back.
     */
    private static final int M2_MAX_OFFSET = 0x0800;

    private MiniLZO() {
    }

    /**
     * 解压 in[0, inLen) 到 out，从 out[outOffset] 开始写。
     *
     * @return 成功时为写入的字节数（≥ 0）；失败时为负的错误码：-4 输入不足，-5 输出空间不足，
     * -6 回溯位置越界，-8 结束标记后还有多余输入
     */
    public static int lzo1x_decompress(byte[] in, int inLen, byte[] out, int outOffset) {
        try {
            return decompress(in, inLen, out, outOffset);
        } catch (ArrayIndexOutOfBoundsException e) {
            // 输出都先检查了边界，剩下的只可能是 in 数组比 inLen 短
            return LZO_E_INPUT_OVERRUN;
        }
    }

    private static final int LOOP = 0;
    private static final int FIRST_LITERAL_RUN = 1;
    private static final int MATCH = 2;
    private static final int MATCH_DONE = 3;
    private static final int MATCH_NEXT = 4;

    private static int decompress(byte[] in, int inLen, byte[] out, int outOffset) {
        int ip = 0;
        int op = outOffset;
        int t = 0;
        int state;

        if (inLen <= 0) {
            return LZO_E_INPUT_OVERRUN;
        }
        // A first byte above 17 starts an initial literal run of (byte - 17) bytes. Example: 22
        // copies 5 literals and goes to FIRST_LITERAL_RUN, while 18 to 20 give t = 1 to 3 and go
        // to MATCH_NEXT, which copies those few literals itself.
        if ((in[ip] & 0xff) > 17) {
            t = (in[ip++] & 0xff) - 17;
            if (t < 4) {
                state = MATCH_NEXT;
            } else {
                if (ip + t > inLen) {
                    return LZO_E_INPUT_OVERRUN;
                }
                if (op + t > out.length) {
                    return LZO_E_OUTPUT_OVERRUN;
                }
                System.arraycopy(in, ip, out, op, t);
                ip += t;
                op += t;
                state = FIRST_LITERAL_RUN;
            }
        } else {
            state = LOOP;
        }

        while (true) {
            switch (state) {
                case LOOP: {
                    if (ip >= inLen) {
                        return LZO_E_INPUT_OVERRUN;
                    }
                    // Instruction bytes of 16 or more are matches; 0 to 15 start a literal run.
                    t = in[ip++] & 0xff;
                    if (t >= 16) {
                        state = MATCH;
                        break;
                    }
                    // 字面量段
                    if (t == 0) {
                        // A zero count means the length is extended: each following zero byte adds
                        // 255, and the first non-zero byte adds 15 plus its value, with 3 added
                        // below. Example: bytes 00 00 05 give 255 + 15 + 5 + 3 = 278 literals.
                        while (ip < inLen && in[ip] == 0) {
                            t += 255;
                            ip++;
                        }
                        if (ip >= inLen) {
                            return LZO_E_INPUT_OVERRUN;
                        }
                        t += 15 + (in[ip++] & 0xff);
                    }
                    // A non-zero count of 1 to 15 means 4 to 18 literals.
                    t += 3;
                    if (ip + t > inLen) {
                        return LZO_E_INPUT_OVERRUN;
                    }
                    if (op + t > out.length) {
                        return LZO_E_OUTPUT_OVERRUN;
                    }
                    System.arraycopy(in, ip, out, op, t);
                    ip += t;
                    op += t;
                    state = FIRST_LITERAL_RUN;
                    break;
                }
                case FIRST_LITERAL_RUN: {
                    if (ip >= inLen) {
                        return LZO_E_INPUT_OVERRUN;
                    }
                    t = in[ip++] & 0xff;
                    if (t >= 16) {
                        state = MATCH;
                        break;
                    }
                    if (ip >= inLen) {
                        return LZO_E_INPUT_OVERRUN;
                    }
                    // Example: t = 4 with next byte 1 gives a distance of 2049 + 1 + 4 = 2054.
                    int mPos = op - (1 + M2_MAX_OFFSET) - (t >> 2) - ((in[ip++] & 0xff) << 2);
                    int err = copyMatch(out, outOffset, mPos, op, 3);
                    if (err < 0) {
                        return err;
                    }
                    op += 3;
                    state = MATCH_DONE;
                    break;
                }
                case MATCH: {
                    int mPos;
                    // Codes 64 to 255 take one extra byte: bits 2 to 4 and that byte give a
                    // distance of 1 to 2048, and bits 5 to 7 give a length of 3 to 8. Example:
                    // 0x4C followed by 0x02 copies 3 bytes from 20 back.
                    if (t >= 64) {
                        if (ip >= inLen) {
                            return LZO_E_INPUT_OVERRUN;
                        }
                        mPos = op - 1 - ((t >> 2) & 7) - ((in[ip++] & 0xff) << 3);
                        t = (t >> 5) - 1;
                    } else if (t >= 32) {
                        t &= 31;
                        if (t == 0) {
                            while (ip < inLen && in[ip] == 0) {
                                t += 255;
                                ip++;
                            }
                            if (ip >= inLen) {
                                return LZO_E_INPUT_OVERRUN;
                            }
                            t += 31 + (in[ip++] & 0xff);
                        }
                        if (ip + 2 > inLen) {
                            return LZO_E_INPUT_OVERRUN;
                        }
                        mPos = op - 1 - (((in[ip] & 0xff) | ((in[ip + 1] & 0xff) << 8)) >> 2);
                        ip += 2;
                    } else if (t >= 16) {
                        mPos = op - ((t & 8) << 11);
                        t &= 7;
                        if (t == 0) {
                            while (ip < inLen && in[ip] == 0) {
                                t += 255;
                                ip++;
                            }
                            if (ip >= inLen) {
                                return LZO_E_INPUT_OVERRUN;
                            }
                            t += 7 + (in[ip++] & 0xff);
                        }
                        if (ip + 2 > inLen) {
                            return LZO_E_INPUT_OVERRUN;
                        }
                        mPos -= ((in[ip] & 0xff) | ((in[ip + 1] & 0xff) << 8)) >> 2;
                        ip += 2;
                        if (mPos == op) {
                            // 结束标记
                            return ip == inLen ? op - outOffset : LZO_E_INPUT_NOT_CONSUMED;
                        }
                        // Every non-end code sits a further 16384 back, so this form covers
                        // distances 16384 to 49151.
                        mPos -= 0x4000;
                    } else {
                        // A code below 16 directly after a match means a two-byte match at a
                        // distance of 1 to 1024.
                        if (ip >= inLen) {
                            return LZO_E_INPUT_OVERRUN;
                        }
                        mPos = op - 1 - (t >> 2) - ((in[ip++] & 0xff) << 2);
                        int err = copyMatch(out, outOffset, mPos, op, 2);
                        if (err < 0) {
                            return err;
                        }
                        op += 2;
                        state = MATCH_DONE;
                        break;
                    }
                    int err = copyMatch(out, outOffset, mPos, op, t + 2);
                    if (err < 0) {
                        return err;
                    }
                    op += t + 2;
                    state = MATCH_DONE;
                    break;
                }
                case MATCH_DONE: {
                    // 上一个匹配指令的低 2 位给出紧跟的字面量个数
                    t = in[ip - 2] & 3;
                    // in[ip - 2] is the instruction byte in the one-byte-offset forms and the low
                    // byte of the offset word in the others; in both cases its low two bits were
                    // not used for the distance.
                    state = t == 0 ? LOOP : MATCH_NEXT;
                    break;
                }
                case MATCH_NEXT: {
                    // The extra 1 reserves the next instruction byte, which is read straight into
                    // MATCH; a value below 16 there takes the short two-byte form.
                    if (ip + t + 1 > inLen) {
                        return LZO_E_INPUT_OVERRUN;
                    }
                    if (op + t > out.length) {
                        return LZO_E_OUTPUT_OVERRUN;
                    }
                    System.arraycopy(in, ip, out, op, t);
                    ip += t;
                    op += t;
                    t = in[ip++] & 0xff;
                    state = MATCH;
                    break;
                }
                default:
                    return LZO_E_INPUT_OVERRUN;
            }
        }
    }

    /**
     * 从 out[mPos] 复制 len 字节到 out[op]，逐字节复制，源与目标重叠时（重复串）结果正确。
     */
    private static int copyMatch(byte[] out, int outStart, int mPos, int op, int len) {
        // A source before outOffset would reach bytes that this stream did not write.
        if (mPos < outStart) {
            return LZO_E_LOOKBEHIND_OVERRUN;
        }
        if (op + len > out.length) {
            return LZO_E_OUTPUT_OVERRUN;
        }
        // Byte-by-byte copying is what lets overlapping copies repeat data. Example: distance 1
        // with length 5 repeats the last byte five times.
        for (int i = 0; i < len; i++) {
            out[op + i] = out[mPos + i];
        }
        return LZO_E_OK;
    }
}

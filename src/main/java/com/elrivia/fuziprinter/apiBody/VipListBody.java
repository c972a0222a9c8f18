package com.elrivia.fuziprinter.apiBody;

/**
 * The VIP plan list takes no parameter; the body is sent empty.
 */
public class VipListBody {
}

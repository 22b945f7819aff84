package com.telvoro.carfriend.ui.mine.invite;

import com.telvoro.carfriend.ui.mine.wallet.MyWalletActivity;

/**
 * 我的红包: red packets are paid from and into the wallet, so their record is the wallet's history.
 */
public class MyRedPacketActivity extends MyWalletActivity {
}

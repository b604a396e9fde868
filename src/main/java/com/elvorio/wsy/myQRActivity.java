/*
 * Shows the current user's name, portrait and up to two QR images taken from myglobal.user.
 * onCreate inflates the layout, initView binds the views and sizes the QR views, and initData
 * fills them. initData depends on the views that initView assigns. The first QR and its row appear
 * only when MyUtil.isValid accepts the user's Weixin value; the second QR always loads from
 * UtilsMe.getQrcodeUrl.
 */
package com.elvorio.wsy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.selrivo.MyUtil;
import org.selrivo.imageview.round.RoundedImageView;
import org.selrivo.net.NetConfiguration;

public class myQRActivity  extends MyBaseActivity {

	RoundedImageView iv_photo;
	TextView tvName;
	ImageView ivQR1;
	ImageView ivQR2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_my_qr);
		initView();
		initData();
	}
	
	void initView() {
		((TextView) findViewById(R.id.tvTitle)).setText("我的二维码");

		// The activity is the listener, and its onClick reacts only to btnBack by finishing.
		findViewById(R.id.btnBack).setOnClickListener(this);
		
		iv_photo = findViewById(R.id.iv_photo);
		tvName = findViewById(R.id.tvName);
		ivQR1 = findViewById(R.id.ivQR1);
		ivQR2 = findViewById(R.id.ivQR2);
		
		// Each QR view becomes a square half of the screen width minus 40dp. For example,
		// SCR_WIDTH 1080 with 40dp converting to 120 px gives (1080-120)/2 = 480 px. The casts
		// below assume both views sit inside a LinearLayout.
		int width = (myglobal.SCR_WIDTH - MyUtil.convertDipToPixels(mContext, 40)) / 2;
		LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) ivQR1.getLayoutParams();
		if(lp1 != null) {
			lp1.width = width;
			lp1.height = width;
			ivQR1.setLayoutParams(lp1);
		}
		LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) ivQR2.getLayoutParams();
		if(lp2 != null) {
			lp2.width = width;
			lp2.height = width;
			ivQR2.setLayoutParams(lp2);
		}
		if(MyUtil.isValid(myglobal.user.getWeixin())) {
			this.findViewById(R.id.llWeixin).setVisibility(View.VISIBLE);
		}else {
			this.findViewById(R.id.llWeixin).setVisibility(View.GONE);
		}
	}
	
	void initData() {
		tvName.setText(myglobal.user.getUserName());
		showImageByLoader(NetConfiguration.getPortraitURL(myglobal.user.getUserIdx(), 0, true,
				(int)getResources().getDimension(R.dimen.potraitSize), (int)getResources().getDimension(R.dimen.potraitSize)), iv_photo,
				optionsPortrait, IMAGE_PORTRAIT);
		
		if(MyUtil.isValid(myglobal.user.getWeixin())) {
			showImageByLoader(myglobal.user.getWeixinQR(), ivQR1,
					optionsBanner, 1);
		}
		
		String qr = UtilsMe.getQrcodeUrl(GlobalConst.QRCORD_ANZHUO, myglobal.user.getUserIdx());
		showImageByLoader(qr, ivQR2,
				optionsBanner, 1);
		
	}
	

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		
		}		
	}	



}

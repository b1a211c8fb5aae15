/*
 * Shows one product passed in the launching intent as a Serializable extra under "product". Its
 * picture, code, name, specification, class code, description and price fill the views of the
 * detail layout, and the back arrow in the title bar closes the screen. If that extra is null, the
 * views keep what the layout gives them.
 */
package com.pelnorex.xiaoyao.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelnorex.xiaoyao.Bean.ProductListBean;
import com.pelnorex.xiaoyao.R;

public class ProductDetailActivity extends Activity {
    private ImageView      image;
    private RelativeLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_product_detail);
        // Both steps call findViewById, so they must follow setContentView.
        topBarInit();
        initView();
    }

    private int                   circleSelectedPosition = 0;
    private int                   gallerySelectedPositon = 0;

    private ProductListBean.Product product;
    private TextView              tvPrice;
    private TextView              tvNum;
    private TextView              tvName;
    private TextView              tvStand;
    private TextView              tvCagegory;
    private TextView              tvRemark;

    private void initView() {
        Intent intent = getIntent();
        product = (ProductListBean.Product) intent.getExtras().getSerializable("product");
        if (product != null) {
            tvPrice = (TextView) findViewById(R.id.tv_price);
            image = (ImageView) findViewById(R.id.iv_product);
            tvNum = (TextView) findViewById(R.id.tv_num);
            tvName = (TextView) findViewById(R.id.tv_name);
            tvStand = (TextView) findViewById(R.id.tv_stand);
            tvCagegory = (TextView) findViewById(R.id.tv_category);
            tvRemark = (TextView) findViewById(R.id.tv_remark);
            // A null or empty picture string shows the bundled placeholder drawable instead of
            // asking Glide to load it.
            if (TextUtils.isEmpty(product.pPicture)) {
                image.setImageResource(R.drawable.temp);
            } else {
                // Glide loads pPicture asynchronously and ties the request to this activity's
                // lifecycle.
                Glide.with(this).load(product.pPicture).into(image);
            }
            tvNum.setText("产品编号:  " + product.pCode);
            tvName.setText("产品名称:  " + product.pName);
            tvStand.setText("规格:       " + product.pSpecification);
            tvCagegory.setText("类别:        " + product.pClasscode);
            tvRemark.setText("备注:        " + product.pDescription);
            // Only the high price is shown, turned into text with String.valueOf.
            tvPrice.setText("现价:" + String.valueOf(product.pHighprice));
        }
    }

    private void initData() {
    }

    private static class Holder {
        ImageView item_head_gallery_img;
    }

    /**
     * 初始化标题栏
     */
    private void topBarInit() {
        TextView tiliteText = (TextView) findViewById(R.id.top_bar_name);
        tiliteText.setText("产品详情");
        ImageView imgHistory = (ImageView) findViewById(R.id.top_img_history);
        // The shared title bar layout carries a history icon, which this screen hides.
        imgHistory.setVisibility(View.GONE);
        ImageView imgBack = (ImageView) findViewById(R.id.top_back_img);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is the back arrow's only action; nothing is returned to the caller.
                finish();
            }
        });
    }
}

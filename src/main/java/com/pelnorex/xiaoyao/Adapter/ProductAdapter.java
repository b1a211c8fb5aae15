package com.pelnorex.xiaoyao.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelnorex.xiaoyao.Bean.ProductListBean;
import com.pelnorex.xiaoyao.R;
import com.pelnorex.xiaoyao.quickadapter.BaseAdapterHelper;
import com.pelnorex.xiaoyao.quickadapter.QuickAdapter;

import java.util.List;

/**
 * Product rows: picture, name, specification and price. The list is kept by reference, so items
 * added to it show after notifyDataSetChanged.
 */
public class ProductAdapter extends QuickAdapter<ProductListBean.Product> {

	public ProductAdapter(List<ProductListBean.Product> data, Context context) {
		super(context, R.layout.item_product_list, data);
	}

	public void clearData() {
		clear();
	}

	@Override
	protected void convert(BaseAdapterHelper helper, ProductListBean.Product item) {
		helper.setText(R.id.tv_name, item.pName)
				.setText(R.id.tv_spec, item.pSpecification)
				.setText(R.id.tv_price, "￥" + item.pHighprice);
		ImageView img = helper.getView(R.id.iv_img);
		Glide.with(context).load(item.pPicture).placeholder(R.drawable.temp).into(img);
	}
}

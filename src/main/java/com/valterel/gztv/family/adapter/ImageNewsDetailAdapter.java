/*
 * Backs a gallery of full images for one image news item, with one MatrixImageView per URL string
 * in the list. Each call inflates a new item view, cuts the thumbnail part off the URL, and hands
 * the result to ImageLoader to display.
 */
package com.valterel.gztv.family.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valterel.gztv.R;
import com.valterel.gztv.util.ImageLoader;
import com.valterel.gztv.util.widget.MatrixImageView;

import java.util.List;

public class ImageNewsDetailAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<String> mImageNewsDetailModelList;
    private ImageLoader mImageLoader;

    public ImageNewsDetailAdapter(Context context, List<String> imageNewsDetailModelList) {
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mImageNewsDetailModelList = imageNewsDetailModelList;
        mImageLoader = new ImageLoader(context);
    }

    @Override
    public int getCount() {
        return mImageNewsDetailModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return mImageNewsDetailModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every bind creates a fresh view.
        View view = mInflater.inflate(R.layout.matrix_gallery_image_item, null);
        MatrixImageView matrixImageView = (MatrixImageView) view.findViewById(R.id.matrix_image);
        String urlString = mImageNewsDetailModelList.get(position);

        // The item view's tag is its image view, and the image view's tag is the URL it is given.
        view.setTag(matrixImageView);
        // 缩略图
        String[] urls = urlString.split("\\.thumb");

        // Splitting on the regex "\\.thumb" keeps the text before the first ".thumb":
        // "p/1.jpg.thumb.jpg" gives "p/1.jpg". A URL without ".thumb" is kept whole.
        matrixImageView.setTag(urls[0]);

        // 加载图片
        mImageLoader.displayImage(urls[0], matrixImageView);

        return view;
    }
}

package com.selrerix.fastadapter.stickhead;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Supplies group ids and binds sticky headers. Adjacent positions with equal ids share one header.
 */
public interface HeadAdapter{

        /**
         * 获取分隔符对应的ID
         *
         * @param position 位置
         * @return ID
         */
        int GetHeadId(int position);

        /**
         * 绑定分隔view的数据
         * @param holder viewholder
         * @param position 位置
         */
        void convert(RecyclerView.ViewHolder holder,int position);

    }

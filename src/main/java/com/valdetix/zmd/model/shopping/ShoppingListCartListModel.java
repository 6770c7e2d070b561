/*
 * Models a cart list response as three levels of nesting. The top level holds the request status
 * and a list of DataBean groups; each group holds a shop id, a supplier name and a list of
 * ListBean items; each item can hold its own list of ListInsideBean sub-items. The levels are
 * linked only by the list references passed to the setters; nothing copies values between levels
 * or keeps them in step. The only state not built from response fields is the per-item isChecked
 * flag, which starts false.
 */
package com.valdetix.zmd.model.shopping;

import java.util.List;

/**
 * 购物车列表   ShoppingListCartListModel
 */

public class ShoppingListCartListModel {


    //请求状态
    private int status;

    //返回数据
    private List<DataBean> data;

    /**
     * Returns the stored list reference, or null if setData was never called. Callers should check
     * for null before iterating; an empty list means there are zero groups.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * An int that defaults to 0, so a status of 0 cannot be told apart from one that was never
     * set.
     */
    public int getStatus() {
        return status;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Groups cart items under one shopId and supplierName. ListBean and ListInsideBean also carry
     * their own shopId and supplierName, and no code keeps them equal, so a group's values and an
     * item's values can differ if they were set differently.
     */
    public static class DataBean {
        //店铺Id
        private String shopId;

        //供应商名字
        private String supplierName;
        //商品列表
        private List<ListBean> list;

        /**
         * Returns the group's item list reference as stored, not a copy; null until setList is
         * called.
         */
        public List<ListBean> getList() {
            return list;
        }

        public String getShopId() {
            return shopId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        /**
         * One cart row. It holds a cart id, colour and spec ids, a count as text and a nested list
         * of sub-items. Only this level has cartId and isChecked.
         */
        public static class ListBean {
            //购物车Id
            private String cartId;
            //颜色Id
            private String colorId;
            //颜色价格Id
            private String colorPriceId;
            //数量
            private String count;
            //子项列表
            private List<ListInsideBean> list;
            //颜色
            private String productColor;
            //商品Id
            private String productId;
            //商品主图
            private String productImg;
            //商品名称
            private String productName;
            //商品规格Id
            private String productSpecificationsId;
            /**
             * Stored as a String like the other counts; nothing here parses or checks it.
             */
            private String setNum;
            //原样数量
            private String sheetNum;
            //原样单价
            private String sheetPrice;
            //店铺Id
            private String shopId;
            //规格
            private String specifications;
            //供应商名字
            private String supplierName;
            //单位
            private String unit;


            //是否选中
            private boolean isChecked=false;

            /**
             * The flag starts false for each new item. The getter is named isChecked, while its
             * setter is named setIsChecked. Setting it on one item does not change the item's
             * sub-items or any other item, so selecting a whole group means looping over that
             * group's list.
             */
            public boolean isChecked() {
                return isChecked;
            }

            public String getCartId() {
                return cartId;
            }

            public String getColorId() {
                return colorId;
            }

            public String getColorPriceId() {
                return colorPriceId;
            }

            /**
             * The count is text; to add it up, parse each value, for example Integer.parseInt("2")
             * gives 2. A null or non-numeric value makes parseInt throw NumberFormatException.
             */
            public String getCount() {
                return count;
            }

            /**
             * Returns the sub-item list reference as stored; it can be null or empty for a row
             * with no sub-items.
             */
            public List<ListInsideBean> getList() {
                return list;
            }

            public String getProductColor() {
                return productColor;
            }

            public String getProductId() {
                return productId;
            }

            public String getProductImg() {
                return productImg;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductSpecificationsId() {
                return productSpecificationsId;
            }

            public String getSetNum() {
                return setNum;
            }

            public String getSheetNum() {
                return sheetNum;
            }

            /**
             * Price as text. Any product with a count, for example "3" times "1.50", giving 4.50,
             * must be done by the caller after parsing both values.
             */
            public String getSheetPrice() {
                return sheetPrice;
            }

            public String getShopId() {
                return shopId;
            }

            public String getSpecifications() {
                return specifications;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public String getUnit() {
                return unit;
            }

            public void setCartId(String cartId) {
                this.cartId = cartId;
            }

            public void setColorId(String colorId) {
                this.colorId = colorId;
            }

            public void setColorPriceId(String colorPriceId) {
                this.colorPriceId = colorPriceId;
            }

            public void setCount(String count) {
                this.count = count;
            }

            /**
             * The only boolean in the model. After setIsChecked(true), isChecked() returns true
             * until it is set again; the value does not depend on any other field.
             */
            public void setIsChecked(boolean isChecked) {
                this.isChecked = isChecked;
            }

            /**
             * Stores the given list reference, including null, without copying it.
             */
            public void setList(List<ListInsideBean> list) {
                this.list = list;
            }

            public void setProductColor(String productColor) {
                this.productColor = productColor;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public void setProductImg(String productImg) {
                this.productImg = productImg;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setProductSpecificationsId(String productSpecificationsId) {
                this.productSpecificationsId = productSpecificationsId;
            }

            public void setSetNum(String setNum) {
                this.setNum = setNum;
            }

            public void setSheetNum(String sheetNum) {
                this.sheetNum = sheetNum;
            }

            public void setSheetPrice(String sheetPrice) {
                this.sheetPrice = sheetPrice;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public void setSpecifications(String specifications) {
                this.specifications = specifications;
            }

            public void setSupplierName(String supplierName) {
                this.supplierName = supplierName;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            /**
             * A sub-item with the same fields as ListBean, minus cartId, productSpecificationsId,
             * setNum, sheetNum, its own list and isChecked. Sub-items therefore cannot be selected
             * on their own or nested any deeper.
             */
            public static class ListInsideBean {
                //颜色Id
                private String colorId;
                //颜色价格Id
                private String colorPriceId;
                //数量
                private String count;

                //颜色
                private String productColor;
                //商品Id
                private String productId;
                //商品主图
                private String productImg;

                //商品名称
                private String productName;
                //原样单价
                private String sheetPrice;
                //店铺Id
                private String shopId;
                //规格
                private String specifications;
                //供应商名字
                private String supplierName;
                //单位
                private String unit;

                public String getColorId() {
                    return colorId;
                }

                public String getColorPriceId() {
                    return colorPriceId;
                }

                /**
                 * A count as text, just as in ListBean. Parsing and checks are left to the caller.
                 */
                public String getCount() {
                    return count;
                }

                public String getProductColor() {
                    return productColor;
                }

                public String getProductId() {
                    return productId;
                }

                public String getProductImg() {
                    return productImg;
                }

                public String getProductName() {
                    return productName;
                }

                /**
                 * A price as text; nothing checks it against the parent row's sheetPrice.
                 */
                public String getSheetPrice() {
                    return sheetPrice;
                }

                public String getShopId() {
                    return shopId;
                }

                public String getSpecifications() {
                    return specifications;
                }

                public String getSupplierName() {
                    return supplierName;
                }

                public String getUnit() {
                    return unit;
                }

                /**
                 * The setters store their arguments as given, with no validation, in the same way
                 * as the outer levels.
                 */
                public void setColorId(String colorId) {
                    this.colorId = colorId;
                }

                public void setColorPriceId(String colorPriceId) {
                    this.colorPriceId = colorPriceId;
                }

                public void setCount(String count) {
                    this.count = count;
                }

                public void setProductColor(String productColor) {
                    this.productColor = productColor;
                }

                public void setProductId(String productId) {
                    this.productId = productId;
                }

                public void setProductImg(String productImg) {
                    this.productImg = productImg;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public void setSheetPrice(String sheetPrice) {
                    this.sheetPrice = sheetPrice;
                }

                public void setShopId(String shopId) {
                    this.shopId = shopId;
                }

                public void setSpecifications(String specifications) {
                    this.specifications = specifications;
                }

                public void setSupplierName(String supplierName) {
                    this.supplierName = supplierName;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }
            }
        }
    }
}

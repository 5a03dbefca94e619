/*
 * Opens the Unicorn customer-service chat using routing values from the launching intent, then
 * closes itself. Companion.start packs group, template, welcome message id, shop flag, staff id,
 * avatar URL and optional goods into the intent. onCreate reads them back into the fields and uses
 * the shop flag to pick the title and connect text. refresh builds a ConsultSource from those
 * fields, adds a product card when goods are present, opens the service screen and finishes this
 * activity. The field defaults match those in start$default and apply until onCreate overwrites
 * them.
 */
package cn.elveno.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.elveno.app.R;
import cn.elveno.app.base.BaseActivity;
import cn.elveno.app.bean.GoodsDetailBean;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;

import java.io.Serializable;
import java.util.HashMap;

import unnamed.BundleValidator;
import unnamed.ContentView;
import unnamed.SplashPresenter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CustomActivity extends BaseActivity<SplashPresenter> implements ContentView {

   /**
    * Goods item sent as a product card in the chat; null means no card.
    */
   public GoodsDetailBean goodsDetail;
   /**
    * Routing group used when staffId is null or empty; onCreate overwrites it from the intent with
    * the same default.
    */
   public long groupId = 398069347L;
   public String robotWelcomeMsgId = "438";
   /**
    * Decimal number as text; when non-empty, it replaces groupId as the routing group.
    */
   public String staffId;
   /**
    * Sent to the SDK as the FAQ group id.
    */
   public long templetId = 2889602L;
   public static final Companion Companion = new Companion(null);

   /**
    * Mask 254 = 2+4+8+16+32+64+128 marks every argument after activity as defaulted. The chat then
    * opens with the built-in group, template and welcome id, with no goods and no staff.
    */
   public static void start(Activity activity) {
      Companion.start$default(Companion, activity, 0L, 0L, null, null, false, null, null, 254, null);
   }

   /**
    * Mask 240 = 16+32+64+128 defaults goods, shop flag, staff and avatar; the three routing values
    * come from the caller.
    */
   public static void start(Activity activity, long groupId, long templetId, String robotWelcomeMsgId) {
      Companion.start$default(Companion, activity, groupId, templetId, robotWelcomeMsgId, null, false, null, null, 240, null);
   }

   /**
    * Mask 46 = 2+4+8+32 defaults group, template, welcome id and the shop flag (true); goods,
    * staffId and avatarUrl come from the caller.
    */
   public static void start(Activity activity, GoodsDetailBean goodsDetail, String staffId, String avatarUrl) {
      Companion.start$default(Companion, activity, 0L, 0L, null, goodsDetail, false, staffId, avatarUrl, 46, null);
   }
   public HashMap viewCache;

   @Override
   public SplashPresenter createPresenter() {
      return new SplashPresenter(this, this);
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_custom;
   }

   /**
    * Looks up a view only on a cache miss; a null result is stored but read back as a miss, so the
    * id is searched again.
    */
   @Override
   public View findViewCached(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cachedView = (View)this.viewCache.get(Integer.valueOf(id));
      View view;
      if(cachedView == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      } else {
         view = cachedView;
      }

      return view;
   }

   /**
    * Sets up the chat source: templetId becomes the FAQ group, robot answers come first using the
    * stored welcome id, and the routing group is chosen below.
    */
   @Override
   public void refresh() {
      ConsultSource source = new ConsultSource("", CustomActivity.class.getSimpleName(), "");
      source.faqGroupId = this.templetId;
      source.robotFirst = true;
      source.robotWelcomeMsgId = this.robotWelcomeMsgId;
      // A non-null, non-empty staffId is parsed as a decimal long and used as the group, so "1024"
      // gives 1024. Null or "" falls back to groupId. Text that is not a plain long makes
      // parseLong throw NumberFormatException.
      String staff = this.staffId;
      if(staff != null) {
         Boolean notEmpty;
         boolean hasStaffId;
         checkStaffId: {
            if(staff == null) {
               Intrinsics.throwNpe();
               throw null;
            }

            notEmpty = Boolean.valueOf(staff.length() > 0);
            if(notEmpty != null && notEmpty.booleanValue()) {
               hasStaffId = true;
               break checkStaffId;
            }

            hasStaffId = false;
         }

         if(hasStaffId) {
            CharSequence staffText = this.staffId;
            if(staffText == null) {
               Intrinsics.throwNpe();
               throw null;
            }

            long staffGroupId = Long.parseLong(((CharSequence)staffText).toString());
            source.groupId = staffGroupId;
         } else {
            source.groupId = this.groupId;
         }
      } else {
         source.groupId = this.groupId;
      }

      // When goods are present, the card carries title, picture and a price note, and is set to
      // always send and to send as the user.
      if(this.goodsDetail != null) {
         ProductDetail.Builder builder = new ProductDetail.Builder();
         GoodsDetailBean goods = this.goodsDetail;
         if(goods != null) {
            builder.setTitle(goods.title);
            goods = this.goodsDetail;
            if(goods != null) {
               builder.setPicture(goods.pic);
               GoodsDetailBean detail = this.goodsDetail;
               if(detail != null) {
                  String note;
                  // isPromotion equal to 1 uses the promotionPrice text as the note; any other
                  // value uses the string form of price.
                  if(detail.isPromotion == 1) {
                     detail = this.goodsDetail;
                     if(detail != null) {
                        note = detail.promotionPrice;
                        builder.setNote(note);
                        builder.setAlwaysSend(true);
                        builder.setSendByUser(true);
                        source.productDetail = builder.build();
                     } else {
                        Intrinsics.throwNpe();
                        throw null;
                     }
                  } else {
                     detail = this.goodsDetail;
                     if(detail != null) {
                        note = detail.price.toString();
                        builder.setNote(note);
                        builder.setAlwaysSend(true);
                        builder.setSendByUser(true);
                        source.productDetail = builder.build();
                     } else {
                        Intrinsics.throwNpe();
                        throw null;
                     }
                  }
               } else {
                  Intrinsics.throwNpe();
                  throw null;
               }
            } else {
               Intrinsics.throwNpe();
               throw null;
            }
         } else {
            Intrinsics.throwNpe();
            throw null;
         }
      }

      // The activity finishes as soon as the chat screen is requested, so it does not stay behind
      // the chat.
      Unicorn.openServiceActivity(this, "人工客服请点击\u27a1\ufe0f\u27a1\ufe0f", source);
      this.finish();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The presenter's scheduled action starts before the intent extras below are read into the
      // fields.
      this.getPresenter().scheduleAction();
      this.groupId = this.getIntent().getLongExtra("groupId", 398069347L);
      this.templetId = this.getIntent().getLongExtra("templetId", 2889602L);
      String text = this.getIntent().getStringExtra("robotWelcomeMsgId");
      // A missing robotWelcomeMsgId extra throws NullPointerException here. Every Companion path
      // puts one, because start rejects null and start$default substitutes "438".
      if(text != null) {
         this.robotWelcomeMsgId = text;
         this.staffId = this.getIntent().getStringExtra("staffId");
         this.getIntent().getStringExtra("avatarUrl");
         BundleValidator validator = BundleValidator.INSTANCE;
         // The goods extra is keyed by the class simple name, the same key start uses, and passes
         // through BundleValidator before the cast.
         Serializable goodsExtra = this.getIntent().getSerializableExtra(GoodsDetailBean.class.getSimpleName());
         validator.validate(goodsExtra);
         this.goodsDetail = (GoodsDetailBean)goodsExtra;
         // A missing flag counts as true and picks the shop title and connect text; false picks
         // the platform ones.
         if(this.getIntent().getBooleanExtra("isShopCustom", true)) {
            text = this.getString(R.string.shop_custom);
            Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.shop_custom)");
            BaseActivity.initTitleBar$default(this, text, null, 2, null);
            TextView shopConnectView = (TextView)this.findViewCached(R.id.mTvConnectCustom);
            Intrinsics.checkNotNullExpressionValue(shopConnectView, "mTvConnectCustom");
            shopConnectView.setText(this.getString(R.string.connect_shop_custom));
         } else {
            text = this.getString(R.string.custom);
            Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.custom)");
            BaseActivity.initTitleBar$default(this, text, null, 2, null);
            TextView connectView = (TextView)this.findViewCached(R.id.mTvConnectCustom);
            Intrinsics.checkNotNullExpressionValue(connectView, "mTvConnectCustom");
            connectView.setText(this.getString(R.string.connect_platform_custom));
         }
      } else {
         Intrinsics.throwNpe();
         throw null;
      }
   }

   public static final class Companion {
      // Applies the default arguments selected by the mask bits, then starts the activity
      public static void start$default(Companion companion, Activity activity, long groupId, long templetId, String robotWelcomeMsgId, GoodsDetailBean goodsDetail, boolean isShopCustom, String staffId, String avatarUrl, int mask, Object marker) {
         if((mask & 2) != 0) {
            groupId = 398069347L;
         }
         if((mask & 4) != 0) {
            templetId = 2889602L;
         }
         if((mask & 8) != 0) {
            robotWelcomeMsgId = "438";
         }
         if((mask & 16) != 0) {
            goodsDetail = null;
         }
         if((mask & 32) != 0) {
            isShopCustom = true;
         }
         if((mask & 64) != 0) {
            staffId = null;
         }
         if((mask & 128) != 0) {
            avatarUrl = null;
         }
         companion.start(activity, groupId, templetId, robotWelcomeMsgId, goodsDetail, isShopCustom, staffId, avatarUrl);
      }

      /**
       * Writes every value under the keys onCreate reads; a null staffId, avatarUrl or goodsDetail
       * is stored as a null extra.
       */
      public final void start(Activity activity, long groupId, long templetId, String robotWelcomeMsgId, GoodsDetailBean goodsDetail, boolean isShopCustom, String staffId, String avatarUrl) {
         Intrinsics.checkNotNullParameter(activity, "activity");
         Intrinsics.checkNotNullParameter(robotWelcomeMsgId, "robotWelcomeMsgId");
         Intent intent = new Intent(activity, CustomActivity.class);
         intent.putExtra("groupId", groupId);
         intent.putExtra("templetId", templetId);
         intent.putExtra("robotWelcomeMsgId", robotWelcomeMsgId);
         intent.putExtra("isShopCustom", isShopCustom);
         intent.putExtra("staffId", staffId);
         intent.putExtra("avatarUrl", avatarUrl);
         intent.putExtra(GoodsDetailBean.class.getSimpleName(), (Serializable)goodsDetail);
         activity.startActivity(intent);
      }

      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}

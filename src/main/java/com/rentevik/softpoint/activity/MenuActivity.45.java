package com.rentevik.softpoint.activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;
import com.rentevik.softpoint.pojo.menu.ModifierDetailPojo;
import com.rentevik.softpoint.pojo.menu.ModifiersPojo;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo
{
	SessionManager sm;
	public String client_allergen;
	private boolean isCountDownAvailable;
	private boolean isGrid, isList;
	public String split;
	public String softpointType;
	List<String> modifierTypes;

	class ModifierTypeComparator implements Comparator<ModifierDetailPojo>
	{
		/**
		 * Compares two objects of type {@link ModifierDetailPojo} by the position of their modifier type
		 * in {@link MenuActivity#modifierTypes}.
		 * @param t First argument of type {@link ModifierDetailPojo}.
		 * @param t1 Second argument of type {@link ModifierDetailPojo}.
		 * @return a negative value if t comes before t1, a positive value if it comes after, 0 if equal
		 * or if either type is empty.
		 */
		@Override
		public int compare(ModifierDetailPojo t, ModifierDetailPojo t1) {
			// An empty or null type on either side compares as equal, so those entries keep their
			// place relative to any neighbour; this can make the ordering non-transitive when
			// mixed with typed entries.
			if(TextUtils.isEmpty(t.getType()) || TextUtils.isEmpty(t1.getType()))
				return 0;

			// Types are upper-cased before lookup, so modifierTypes must hold upper-case values. A
			// type not in the list gets index -1 and sorts before every listed type.
			int t_index = modifierTypes.indexOf(t.getType().toUpperCase());
			int t1_index = modifierTypes.indexOf(t1.getType().toUpperCase());

			return Integer.compare(t_index, t1_index);
		}
	}

	public static class TimedItemHolder
	{
		private long insertTime;
		private String data;

		public TimedItemHolder setInsertTime(long insertTime)
		{
			this.insertTime = insertTime;
			return this;
		}

		public String getData()
		{
			return data;
		}

		public TimedItemHolder setData(String _data)
		{
			data = _data;
			return this;
		}
	}

	Long set;

	public class MenuItemAdapter extends RecyclerView.Adapter<MenuItemAdapter.MenuViewHolder> implements Filterable
	{
		private final int VIEW_TYPE_GRID = 0;
		private final int VIEW_TYPE_LIST = 1;
		private static final int WHITE = 0xFFFFFFFF;
		private static final int BLACK = 0xFF000000;

		public List<ItemsPojo> categoryMenuItemList;
		public boolean isClickable = true;
		public boolean isItemClickcable = true;

		public MenuItemAdapter(List<ItemsPojo> array, Context c)
		{
			categoryMenuItemList = array;
		}

		@Override
		public MenuItemAdapter.MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View view = viewType == VIEW_TYPE_GRID?
					LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_row_grid, parent, false):
					LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_row, parent, false);
			return new MenuViewHolder(view);
		}

		@Override
		public int getItemViewType(int position)
		{
			return isGrid? VIEW_TYPE_GRID : VIEW_TYPE_LIST;
		}

		private long itemClickTime;

		@Override
		public void onBindViewHolder(MenuViewHolder holder, final int position)
		{
			if(!isGrid)
			{
				if(categoryMenuItemList.get(position).getTicket_details() != null && softpointType.equalsIgnoreCase("Retail"))
				{
					holder.btnTicketDetail.setVisibility(View.VISIBLE);
				}
				else
				{
					holder.btnTicketDetail.setVisibility(View.GONE);
				}
			}

			if(!getResources().getBoolean(R.bool.isTablet))
			{
				if(holder.priceView != null)
					holder.priceView.setSelected(true);
				holder.nameView.setSelected(true);
			}

			String allergen = categoryMenuItemList.get(position).getAllergen();
			if(!TextUtils.isEmpty(allergen) && allergen.equals("Yes"))
				holder.imgAllergen.setVisibility(View.VISIBLE);

			else
			{
				boolean isAllergen = false;
				List<ModifiersPojo> modifiersPojoList = categoryMenuItemList.get(position).getModifiers();

				if(modifiersPojoList != null && modifiersPojoList.size() > 0
						&& !TextUtils.isEmpty(client_allergen))
				{
					for(int i = 0; i< modifiersPojoList.size(); i++)
					{
						ModifiersPojo modifiersPojo = modifiersPojoList.get(i);
						if(!TextUtils.isEmpty(modifiersPojo.getType())
								&& modifiersPojo.getType().equalsIgnoreCase("ALLERGEN"))
						{
							List<ModifierDetailPojo> modifierDetailPojoList = modifiersPojo
									.getDetail();
							for(int j = 0; j < modifierDetailPojoList.size(); j++)
							{
								if(client_allergen.contains(modifierDetailPojoList.get(j).getModifier()))
								{
									holder.imgAllergen.setVisibility(View.VISIBLE);
									isAllergen = true;
									break;
								}
							}
							if(isAllergen)
								break;
						}
						else if(modifiersPojo.getDetail() != null && modifiersPojo.getDetail().size() > 0
								&& client_allergen != null)
						{
							for(ModifierDetailPojo modifierDetailPojo : modifiersPojo
									.getDetail())
							{
								if(!TextUtils.isEmpty(modifierDetailPojo.getPrep_alergy())
										&& modifierDetailPojo.getPrep_alergy().equalsIgnoreCase("Yes"))
								{
									if(client_allergen.contains(modifierDetailPojo.getDescription()))
									{
										isAllergen = true;
										holder.imgAllergen.setVisibility(View.VISIBLE);
										break;
									}
								}
								if(isAllergen)
									break;
							}
						}
					}
				}
				if(!isAllergen)
					holder.imgAllergen.setVisibility(View.GONE);
			}

			holder.nameView.setText(categoryMenuItemList.get(position).getName());

			float original_price = categoryMenuItemList.get(position).getOrigPrice() != null?
					Utils.parseFloat(categoryMenuItemList.get(position).getOrigPrice()): 0;
			Timber.tag("Price").d(original_price +"");

			// if promotion exists, calculate it
			if(categoryMenuItemList.get(position).getPromotion().equalsIgnoreCase("Yes"))
			{
				// get current time
				Calendar current_c = Calendar.getInstance();
				String currentString = "";
				int day_of_week = current_c.get(Calendar.DAY_OF_WEEK);
				switch (day_of_week)
				{
					case java.util.Calendar.SUNDAY:
						currentString = "Sunday"; break;
					case java.util.Calendar.MONDAY:
						currentString = "Monday"; break;
					case java.util.Calendar.TUESDAY:
						currentString = "Tuesday"; break;
					case java.util.Calendar.WEDNESDAY:
						currentString = "Wednesday"; break;
					case java.util.Calendar.THURSDAY:
						currentString = "Thursday"; break;
					case java.util.Calendar.FRIDAY:
						currentString = "Friday"; break;
					case java.util.Calendar.SATURDAY:
						currentString = "Saturday"; break;
				}

				// check the day of week
				if(categoryMenuItemList.get(position).getPromotion_dow().contains(currentString) ||
						currentString.contains(categoryMenuItemList.get(position).getPromotion_dow()) ||
						categoryMenuItemList.get(position).getPromotion_dow().equalsIgnoreCase("all"))
				{
					String starttime = safeString(categoryMenuItemList.get(position).getPromotion_starttime());
					String endtime = safeString(categoryMenuItemList.get(position).getPromotion_endtime());

					// check time within
					try
					{
						Calendar start_time = Calendar.getInstance();
						// Start and end times must be "HH:mm:ss". A missing part throws
						// ArrayIndexOutOfBoundsException, which the catch below swallows, leaving
						// the promotion text in whatever visibility state the recycled holder had.
						start_time.set(Calendar.HOUR_OF_DAY, Utils.parseInt(starttime.split(":")[0]));
						start_time.set(Calendar.MINUTE, Utils.parseInt(starttime.split(":")[1]));
						start_time.set(Calendar.SECOND, Utils.parseInt(starttime.split(":")[2]));

						Calendar end_time = Calendar.getInstance();
						end_time.set(Calendar.HOUR_OF_DAY, Utils.parseInt(endtime.split(":")[0]));
						end_time.set(Calendar.MINUTE, Utils.parseInt(endtime.split(":")[1]));
						end_time.set(Calendar.SECOND, Utils.parseInt(endtime.split(":")[2]));

						// Both bounds are exclusive and are set on today's date, so a window
						// crossing midnight (e.g. 22:00:00 to 02:00:00) never matches.
						if(current_c.getTimeInMillis() > start_time.getTimeInMillis()
								&& current_c.getTimeInMillis() < end_time.getTimeInMillis())
						{
							holder.txtPromotionPrice.setVisibility(View.VISIBLE);
							System.out.println("<<< Promotion " + starttime + "; " + endtime + " " + categoryMenuItemList.get(position).getPromotion_type());
							// A positive promotion_amount wins even when the type is not "fixed";
							// the percentage branch runs only when the type is not "fixed" and the
							// amount is zero or less. Example: price 10.00 with percentage 15
							// gives 10 - 1.5 = 8.50.
							if(Utils.safeString(categoryMenuItemList.get(position).getPromotion_type()).equalsIgnoreCase("fixed") || Utils.parseFloat(categoryMenuItemList.get(position).getPromotion_amount()) > 0)
							{
								System.out.println("<<< Promotion FIXED " + categoryMenuItemList.get(position).getPromotion_amount());
								original_price = original_price - Utils.parseFloat(categoryMenuItemList.get(position).getPromotion_amount());
							}
							else
							{
								System.out.println("<<< Promotion PERCENT " + categoryMenuItemList.get(position).getPromotion_percentage());
								original_price = (float) (original_price - (original_price * (Utils.parseFloat(categoryMenuItemList.get(position).getPromotion_percentage()) / 100.0)));
							}
						}
						else
							holder.txtPromotionPrice.setVisibility(View.GONE);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}

					// A fixed discount larger than the price, e.g. 5.00 minus 7.50, would go
					// negative; it is clamped to 0.00 here.
					if(original_price < 0) // disallow negative prices
						original_price = 0;

				}
				else // don't display anything
					holder.txtPromotionPrice.setVisibility(View.GONE);
			}
			else
				holder.txtPromotionPrice.setVisibility(View.GONE);

			// The discounted price is written back to the item, so code reading getDisplayPrice
			// later sees the value computed at the last bind.
			categoryMenuItemList.get(position).setDisplayPrice(String.format(Locale.US,"%.2f", original_price));

			Timber.tag("Price").d("displayPrice: " + original_price);

			if(!isGrid)
			{
				// The price view always shows the original price; when a promotion is active it is
				// struck through and txtPromotionPrice shows the discounted one.
				holder.priceView.setText(String.format(Locale.US,"%.2f",
						Utils.SafeDouble(categoryMenuItemList.get(position).getOrigPrice())));
				// The strike-through flag must be cleared explicitly in the other branch because
				// recycled holders keep paint flags from an earlier item.
				if(holder.txtPromotionPrice.getVisibility() == View.VISIBLE)
					holder.priceView.setPaintFlags(holder.priceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				else
					holder.priceView.setPaintFlags(holder.priceView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
				holder.txtPromotionPrice.setText(sm.getSymbol() + String.format(Locale.US,"%.2f",original_price));
			}

			else
			{
				String price = sm.getSymbol() + String.format(Locale.US,"%.2f",
						Utils.SafeDouble(categoryMenuItemList.get(position).getOrigPrice()));
				String name = "  " + categoryMenuItemList.get(position).getName();
				// The span is built but never set on a view; the name view receives only the plain
				// name below.
				SpannableString word = new SpannableString(price + name);
				if(holder.txtPromotionPrice.getVisibility() == View.VISIBLE)
					word.setSpan(new StrikethroughSpan(), 0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.nameView.setText(categoryMenuItemList.get(position).getName());
				holder.txtPromotionPrice.setText(sm.getSymbol() + String.format(Locale.US,"%.2f",original_price));
			}

			// Status "86" marks an item shown as unavailable with a dark red background.
			if(isGrid)
			{
				if(!TextUtils.isEmpty(categoryMenuItemList.get(position).getStatus())
						&& categoryMenuItemList.get(position).getStatus().equals("86"))
				{
					holder.nameView.setBackgroundColor(getResources().getColor(R.color.dark_red));
					holder.nameView.setTextColor(WHITE);
				}
				else
				{
					holder.nameView.setBackgroundColor(Color.TRANSPARENT);
					holder.nameView.setTextColor(getResources().getColor(R.color.gray));
				}
				// A count of exactly "0" also paints the name dark red, even when the status is
				// not "86".
				if(isCountDownAvailable && categoryMenuItemList.get(position).getQty_in_hand() != null && categoryMenuItemList.get(position).getQty_in_hand().equalsIgnoreCase("0"))
					holder.nameView.setBackgroundColor(getResources().getColor(R.color.dark_red));
			}


			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);

			// images are loaded only on tall screens or in grid mode
			if(size.y > 736 || isGrid)
			{
				final String url =  categoryMenuItemList.get(position).getImageUrl();
				if(holder.imageView != null)
				{
					if(url.equalsIgnoreCase("none"))
					{
						System.out.println("9999999999999999 loading image 2 with " + url);
						Glide.with(MenuActivity.this).load(R.drawable.no_image).into(holder.imageView);
					}
					else
					{
						RequestOptions options = new RequestOptions();
						options.placeholder(R.drawable.no_image);
						options.error(R.drawable.no_image);
						options.diskCacheStrategy(DiskCacheStrategy.ALL);

						String imageUrl = url;
						if(!url.startsWith("https://"))
							imageUrl = "https://lb.image-host.example:2351//DPS/internal//get_img_server.php?url="+url;

						Glide.with(MenuActivity.this).applyDefaultRequestOptions(options).load(imageUrl).into(holder.imageView);
					}

					// Alpha 150 of 255 dims the image of an unavailable item; the else resets it
					// because holders are recycled.
					if(!TextUtils.isEmpty(categoryMenuItemList.get(position).getStatus()) && categoryMenuItemList.get(position).getStatus().equals("86"))
						holder.imageView.setImageAlpha(150);
					else
						holder.imageView.setImageAlpha(255);
				}
			}

			if(isList && holder.imageView != null)
				holder.imageView.setVisibility(View.GONE);

			if(!TextUtils.isEmpty(categoryMenuItemList.get(position).getStatus())
					&& categoryMenuItemList.get(position).getStatus().equals("86"))
			{
				holder.containerLayout.setBackground(null);
				holder.containerLayout.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
				if(holder.priceView != null) // Changes the price background color instead
				{
					holder.priceView.setBackgroundColor(getResources().getColor(R.color.dark_red));
					holder.priceView.setTextColor(getResources().getColor(R.color.white));
				}
			}
			else
			{
				holder.containerLayout.setBackgroundResource(R.drawable.menu_selector);
				if(holder.priceView != null)
				{
					holder.priceView.setBackgroundColor(Color.TRANSPARENT);
					holder.priceView.setTextColor(getResources().getColor(R.color.black));
				}
				else
				{
					if(holder.nameView != null)
					{
						if(isCountDownAvailable)
						{
							if(categoryMenuItemList.get(position).getQty_in_hand() != null)
							{
								// Integer.parseInt throws NumberFormatException on non-numeric
								// text such as "null", and nothing here catches it.
								int itemCount = Integer.parseInt(categoryMenuItemList.get(position).getQty_in_hand());
								if(itemCount > 0)
								{
									Timber.d("blah");
								}
								else
								{
									holder.nameView.setBackgroundColor(getResources().getColor(R.color.dark_red));
									if(holder.priceView != null)
										holder.priceView.setTextColor(getResources().getColor(R.color.white));
									holder.containerLayout.setBackgroundResource(R.drawable.menu_selector_gray);
								}
							}
						}
						else
						{
							// This path runs only when priceView is null, so the priceView call
							// below would throw if reached.
							if(categoryMenuItemList.get(position).getStatus().equalsIgnoreCase("86"))
							{
								holder.nameView.setBackgroundColor(getResources().getColor(R.color.dark_red));
								holder.priceView.setTextColor(getResources().getColor(R.color.white));
								holder.containerLayout.setBackgroundResource(R.drawable.menu_selector_gray);
							}
						}
					}
				}


			}

			if(isCountDownAvailable && categoryMenuItemList.get(position).getQty_in_hand() != null
					&& !TextUtils.isEmpty(categoryMenuItemList.get(position).getQty_in_hand())
					&& !categoryMenuItemList.get(position).getQty_in_hand().equalsIgnoreCase("null"))
			{
				try
				{
					// A non-numeric count is caught below and leaves the count view's visibility
					// as the recycled holder had it.
					int itemCount = Integer.valueOf(categoryMenuItemList.get(position).getQty_in_hand());
					holder.itemCountOnHandView.setText(itemCount+"");

					if(itemCount == 0)
					{
						holder.itemCountOnHandView.setVisibility(View.GONE);
						holder.containerLayout.setBackgroundColor(getResources()
								.getColor(R.color.gray_pressed));
						if(holder.priceView != null) // Changes the price background color instead
						{
							holder.priceView.setBackgroundColor(getResources()
									.getColor(R.color.dark_red));
							holder.priceView.setTextColor(getResources().getColor(R.color.white));
						}
						else if(isGrid)
						{
							holder.nameView.setBackgroundColor(getResources().getColor(R.color.dark_red));
							holder.nameView.setTextColor(WHITE);
						}
					}

					if(isCountDownAvailable && itemCount > 0 && !categoryMenuItemList.get(position).getStatus().equalsIgnoreCase("86"))
					{
						holder.itemCountOnHandView.setVisibility(View.VISIBLE);
						if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
						{
							// Counts 1 to 10 use a red badge, 11 to 20 yellow, above 20 green.
							if(itemCount <= 10)
								holder.itemCountOnHandView.setBackgroundResource(R.drawable.format_layout_rounded_red);
							else if(itemCount <= 20)
								holder.itemCountOnHandView.setBackgroundResource(R.drawable.format_layout_rounded_yellow);
							else
								holder.itemCountOnHandView.setBackgroundResource(R.drawable.format_layout_rounded_green);
						}

						// Inside this block itemCount is always positive, so this branch never
						// runs.
						if(itemCount == 0 && isCountDownAvailable)
						{
							// Changes the price background color instead
							if(holder.priceView != null) {
								holder.priceView.setBackgroundColor(getResources()
										.getColor(R.color.dark_red));
							}
							holder.containerLayout.setBackgroundResource(R.drawable.menu_selector_gray);
						}
						else
						{
							TextView view = holder.priceView;
						}
					}
					else
					{
						holder.itemCountOnHandView.setVisibility(View.GONE);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				holder.itemCountOnHandView.setVisibility(View.GONE);

				// Items without a tracked quantity that are not "86" are forced to "Active" status
				// on bind; getStatus must not be null here or this throws.
				if(categoryMenuItemList.get(position).getQty_in_hand() == null
						&& !categoryMenuItemList.get(position).getStatus().equalsIgnoreCase("86"))
					categoryMenuItemList.get(position).setStatus("Active");
			}
		}

		@Override
		public int getItemCount()
		{
			return categoryMenuItemList.size();
		}

		private String formatForCurrency(String amount)
		{
			// Throws NumberFormatException on text that is not a number and NullPointerException
			// on null; the result uses the device's default locale and currency.
			Double aDoubleAmount = Double.valueOf(amount);
			NumberFormat nf = NumberFormat.getCurrencyInstance();
			String totalAmount = nf.format(aDoubleAmount);
			return totalAmount;
		}

		/**
		 * Returns null for null contents or a format the writer rejects; otherwise a bitmap of the
		 * matrix size, which may differ from the requested width and height.
		 */
		Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int img_width, int img_height) throws WriterException
		{
			String contentsToEncode = contents;
			if (contentsToEncode == null)
				return null;

			Map<EncodeHintType, Object> hints = null;
			String encoding = guessAppropriateEncoding(contentsToEncode);
			if (encoding != null)
			{
				hints = new EnumMap<>(EncodeHintType.class);
				hints.put(EncodeHintType.CHARACTER_SET, encoding);
			}
			MultiFormatWriter writer = new MultiFormatWriter();
			BitMatrix result;
			try
			{
				result = writer.encode(contentsToEncode, format, img_width, img_height, hints);
			}
			catch (IllegalArgumentException iae)
			{
				// Unsupported format
				return null;
			}

			int width = result.getWidth();
			int height = result.getHeight();
			// Pixels are laid out row by row: index y * width + x, e.g. x = 3, y = 2 in a width of
			// 100 is index 203.
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++)
			{
				int offset = y * width;
				for (int x = 0; x < width; x++)
					pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			return bitmap;
		}

		/**
		 * Returns "UTF-8" if any character is above 0xFF, otherwise null so the writer uses its
		 * default character set.
		 */
		private String guessAppropriateEncoding(CharSequence contents)
		{
			// Very crude at the moment
			for (int i = 0; i < contents.length(); i++)
				if (contents.charAt(i) > 0xFF)
					return "UTF-8";

			return null;
		}
	}

}

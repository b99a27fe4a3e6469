package stubserver;

import com.b2b.zngkdt.framework.engine.model.SaveShoppingCartJson;
import com.b2b.zngkdt.framework.engine.model.SaveShoppingCartJsonArray;
import com.b2b.zngkdt.framework.engine.model.delShoppingCartJson;
import com.b2b.zngkdt.framework.engine.model.delShoppingCartproductList;
import com.b2b.zngkdt.framework.engine.model.updateShoppingCartJson;
import com.b2b.zngkdt.framework.model.AllJson;
import com.b2b.zngkdt.framework.tools.push.model.queryUrlData;
import com.b2b.zngkdt.framework.tools.push.model.queryUrlJson;
import com.b2b.zngkdt.framework.tools.push.model.queryUrlObject;
import com.b2b.zngkdt.framework.tools.weight.address.model.AddressparentIdArray;
import com.b2b.zngkdt.framework.tools.weight.address.model.AddressparentIdData;
import com.b2b.zngkdt.framework.tools.weight.address.model.AddressparentIdJson;
import com.b2b.zngkdt.mvp.aftersaleservice.model.afterqueryOrderListArray;
import com.b2b.zngkdt.mvp.aftersaleservice.model.afterqueryOrderListData;
import com.b2b.zngkdt.mvp.aftersaleservice.model.afterqueryOrderListJson;
import com.b2b.zngkdt.mvp.aftersaleservice.model.afterqueryOrderListProducts;
import com.b2b.zngkdt.mvp.aftersaleservice.model.queryAfterSalesCountData;
import com.b2b.zngkdt.mvp.aftersaleservice.model.queryAfterSalesCountJson;
import com.b2b.zngkdt.mvp.aftersaleservice.model.queryAfterSalesFlowHistoryArray;
import com.b2b.zngkdt.mvp.aftersaleservice.model.queryAfterSalesFlowHistoryData;
import com.b2b.zngkdt.mvp.aftersaleservice.model.queryAfterSalesFlowHistoryJson;
import com.b2b.zngkdt.mvp.aftersaleservice.model.queryAfterSalesListArray;
import com.b2b.zngkdt.mvp.aftersaleservice.model.queryAfterSalesListData;
import com.b2b.zngkdt.mvp.aftersaleservice.model.queryAfterSalesListJson;
import com.b2b.zngkdt.mvp.brandindex.model.PinpaiArray;
import com.b2b.zngkdt.mvp.brandindex.model.PinpaiData;
import com.b2b.zngkdt.mvp.brandindex.model.PinpaiJson;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListData;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListJson;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListproductArray;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListproductProductData;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListproductSpeci;
import com.b2b.zngkdt.mvp.deliveryaddress.model.addressListArray;
import com.b2b.zngkdt.mvp.deliveryaddress.model.addressListData;
import com.b2b.zngkdt.mvp.deliveryaddress.model.addressListJson;
import com.b2b.zngkdt.mvp.login.model.buyerBuyerCateArray;
import com.b2b.zngkdt.mvp.login.model.buyerBuyerCateData;
import com.b2b.zngkdt.mvp.login.model.buyerBuyerCateJson;
import com.b2b.zngkdt.mvp.login.model.loginData;
import com.b2b.zngkdt.mvp.login.model.loginJson;
import com.b2b.zngkdt.mvp.main.fragment.model.queryClassArray;
import com.b2b.zngkdt.mvp.main.fragment.model.queryClassArrayClasss;
import com.b2b.zngkdt.mvp.main.fragment.model.queryClassData;
import com.b2b.zngkdt.mvp.main.fragment.model.queryClassJson;
import com.b2b.zngkdt.mvp.main.fragment.model.queryHotBrandArray;
import com.b2b.zngkdt.mvp.main.fragment.model.queryHotBrandData;
import com.b2b.zngkdt.mvp.main.fragment.model.queryHotBrandJson;
import com.b2b.zngkdt.mvp.main.fragment.model.queryHotProductData;
import com.b2b.zngkdt.mvp.main.fragment.model.queryHotProductJson;
import com.b2b.zngkdt.mvp.main.fragment.model.queryRecommendArray;
import com.b2b.zngkdt.mvp.main.fragment.model.queryRecommendData;
import com.b2b.zngkdt.mvp.main.fragment.model.queryRecommendJson;
import com.b2b.zngkdt.mvp.main.fragment.model.searchOrderCountData;
import com.b2b.zngkdt.mvp.main.fragment.model.searchOrderCountJson;
import com.b2b.zngkdt.mvp.activity.model.queryProductsRecommendData;
import com.b2b.zngkdt.mvp.activity.model.queryProductsRecommendJson;
import com.b2b.zngkdt.mvp.order.model.OrderBackData;
import com.b2b.zngkdt.mvp.order.model.OrderBackJson;
import com.b2b.zngkdt.mvp.order.model.searchOrderListArray;
import com.b2b.zngkdt.mvp.order.model.searchOrderListData;
import com.b2b.zngkdt.mvp.order.model.searchOrderListItemJson;
import com.b2b.zngkdt.mvp.order.model.searchOrderListItemSpeci;
import com.b2b.zngkdt.mvp.order.model.searchOrderListJson;
import com.b2b.zngkdt.mvp.order.model.viewOrderTrackInfoData;
import com.b2b.zngkdt.mvp.order.model.viewOrderTrackInfoJson;
import com.b2b.zngkdt.mvp.order.model.viewOrderTrackInfoLog;
import com.b2b.zngkdt.mvp.orderdetail.model.viewOrderDetailData;
import com.b2b.zngkdt.mvp.orderdetail.model.viewOrderDetailJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.SubmitOrderOrderItem;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.SubmitOrderProdductArray;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.defaultAddressData;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.defaultAddressJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.mymsearchAddressBuyerInfo;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.queryLogistiCompanyData;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.queryLogistiCompanyJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.queryLogistiCompanyLogistics;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.queryPaymentTypeData;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.queryPaymentTypeJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.queryProductFreightArray;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.queryProductFreightData;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.queryProductFreightJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.queryaymentTypeArray;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.saveOrderInfoData;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.saveOrderInfoJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.savePayConfirmInfoJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.searchBankListBanks;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.searchBankListData;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.searchBankListJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.searchTimerByOrderNOsData;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.searchTimerByOrderNOsJson;
import com.b2b.zngkdt.mvp.productdetail.model.queryAppPictureDetailData;
import com.b2b.zngkdt.mvp.productdetail.model.queryAppPictureDetailDataDate1;
import com.b2b.zngkdt.mvp.productdetail.model.queryAppPictureDetailDataDate2;
import com.b2b.zngkdt.mvp.productdetail.model.queryAppPictureDetailJson;
import com.b2b.zngkdt.mvp.productdetail.model.queryProductsDetailArray;
import com.b2b.zngkdt.mvp.productdetail.model.queryProductsDetailData;
import com.b2b.zngkdt.mvp.productdetail.model.queryProductsDetailJson;
import com.b2b.zngkdt.mvp.productlist.model.queryAttributeAttrValueNames;
import com.b2b.zngkdt.mvp.productlist.model.queryAttributeAttribute;
import com.b2b.zngkdt.mvp.productlist.model.queryAttributeBrands;
import com.b2b.zngkdt.mvp.productlist.model.queryAttributeData;
import com.b2b.zngkdt.mvp.productlist.model.queryAttributeJson;
import com.b2b.zngkdt.mvp.productlist.model.queryGoodsArray;
import com.b2b.zngkdt.mvp.productlist.model.queryGoodsData;
import com.b2b.zngkdt.mvp.productlist.model.queryGoodsJson;
import com.b2b.zngkdt.mvp.seller.fragment.model.queryShopStoreData;
import com.b2b.zngkdt.mvp.seller.fragment.model.queryShopStoreJson;
import com.b2b.zngkdt.mvp.seller.fragment.model.sellerShopQueryArray;
import com.b2b.zngkdt.mvp.seller.fragment.model.sellerShopQueryData;
import com.b2b.zngkdt.mvp.seller.fragment.model.sellerShopQueryJson;
import com.b2b.zngkdt.mvp.seller.fragment.model.sellerShopQueryProductData;
import com.b2b.zngkdt.mvp.seller.fragment.model.sellerShopQueryProductJson;
import com.b2b.zngkdt.mvp.seller.model.businessBrandArray;
import com.b2b.zngkdt.mvp.seller.model.businessBrandData;
import com.b2b.zngkdt.mvp.seller.model.businessBrandJson;
import com.b2b.zngkdt.mvp.seller.model.businessInfoAptitudeImage;
import com.b2b.zngkdt.mvp.seller.model.businessInfoAptitudeImageArray;
import com.b2b.zngkdt.mvp.seller.model.businessInfoData;
import com.b2b.zngkdt.mvp.seller.model.businessInfoJson;
import com.b2b.zngkdt.mvp.shownum.model.searchProductCountData;
import com.b2b.zngkdt.mvp.shownum.model.searchProductCountJson;
import com.b2b.zngkdt.mvp.supplier.model.queryShopArray;
import com.b2b.zngkdt.mvp.supplier.model.queryShopData;
import com.b2b.zngkdt.mvp.supplier.model.queryShopJson;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

/**
 * Stand-in for the shop's backend, which can't be had. It answers every call BaseAppEngineImpl and
 * AfterSaleAppEngineImpl make (the paths of assets/api.properties), the picture code, the multipart
 * uploads, the help, notice, download and pay-online pages, and the app's package file (random bytes
 * drawn at start, /zngkdt.apk) that the update downloads; nothing else. State lives in memory for
 * one run, seeded from seed.json; pictures come from img/ and uploads are kept and served back. SMS
 * and picture codes are random, printed to the log and readable through lastSmsCode and pictureCode.
 * Lists answer by what the app sends: booths by buyerCate and operCenterID, shop types by province,
 * the push page by appid; "402" where nothing matches.
 *
 * Seeded accounts (password abc123 for both):
 * 13800138001 - individual (property "0"), user 10001;
 * 13900139002 - enterprise (property "1"), user 10002.
 *
 * In-process: new ShopServer().start(0), then ApiFactory.setValue("base", "http://127.0.0.1:" +
 * server.getPort() + "/"); stop() ends it. Alone: main, on the port of api.properties (18080).
 */
public class ShopServer {

	private static final String OK = "200";
	/** Transfer orders are cancelled when not paid within this time. */
	private static final long PAY_TIME = 24L * 3600 * 1000;
	/** SMS codes and picture codes stay valid this long. */
	private static final long SMS_TIME = 10L * 60 * 1000;
	private static final long PICTURE_TIME = 5L * 60 * 1000;
	private static final String[] AFTER_SALE_STATUS = {"", "待审核", "审核通过，待寄回商品", "商品已寄回，待商家收货",
			"商家已收货，处理中", "审核未通过", "已退款", "商家已发货，待确认收货", "已完成", "已关闭"};
	private static final String[] AFTER_SALE_TYPE = {"", "换货", "退货", "维修"};

	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final SecureRandom random = new SecureRandom();
	private HttpServer server;
	private ExecutorService executor;
	private PrivateKey privateKey;
	private final byte[] apk = new byte[200 * 1024];

	private Seed seed;
	private final Map<String, Area> areas = new LinkedHashMap<String, Area>();
	private final Map<String, Clazz> classes = new LinkedHashMap<String, Clazz>();
	private final Map<String, Brand> brands = new LinkedHashMap<String, Brand>();
	private final Map<String, Shop> shops = new LinkedHashMap<String, Shop>();
	private final Map<String, Product> products = new LinkedHashMap<String, Product>();
	private final Map<String, Sku> skus = new LinkedHashMap<String, Sku>();
	private final Map<String, User> users = new LinkedHashMap<String, User>();
	private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
	private final Map<String, AfterSale> afterSales = new LinkedHashMap<String, AfterSale>();
	/** Session token (the login data's header) to user ID. */
	private final Map<String, String> tokens = new HashMap<String, String>();
	private final Map<String, Code> smsCodes = new HashMap<String, Code>();
	private final Map<String, Code> pictureCodes = new HashMap<String, Code>();
	private final Map<String, Upload> uploads = new HashMap<String, Upload>();
	private final Map<String, String[]> pushBindings = new HashMap<String, String[]>();
	private int nextUserID = 10001;
	private int nextAddressID = 1;
	private int nextOrder = 0;
	private int nextAfterSale = 0;
	private int nextUpload = 0;

	public static void main(String[] args) throws Exception {
		Properties api = new Properties();
		InputStream in = ShopServer.class.getResourceAsStream("/assets/api.properties");
		api.load(in);
		in.close();
		int port = Integer.parseInt(api.getProperty("base").replaceAll(".*:(\\d+).*", "$1"));
		ShopServer shopServer = new ShopServer();
		shopServer.start(port);
		log("listening on http://127.0.0.1:" + shopServer.getPort() + "/");
	}

	/** Loads the seed and starts serving on port (0 takes a free one). */
	public synchronized void start(int port) throws IOException {
		load();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		executor = Executors.newCachedThreadPool(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread thread = new Thread(r, "ShopServer");
				thread.setDaemon(true);
				return thread;
			}
		});
		server.setExecutor(executor);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		server.start();
	}

	public synchronized int getPort() {
		return server.getAddress().getPort();
	}

	public synchronized void stop() {
		if (server != null) {
			server.stop(0);
			executor.shutdownNow();
			server = null;
		}
	}

	/** The SMS code last sent to phone, or null. */
	public synchronized String lastSmsCode(String phone) {
		Code code = smsCodes.get(phone);
		return code == null ? null : code.value;
	}

	/** The picture code last drawn for uuid (null or "" for a request without one), or null. */
	public synchronized String pictureCode(String uuid) {
		Code code = pictureCodes.get(uuid == null ? "" : uuid);
		return code == null ? null : code.value;
	}

	/** The push binding last sent for userID (channelID, pushUserID, nativeType), or null. */
	public synchronized String[] pushBinding(String userID) {
		return pushBindings.get(userID);
	}

	private static void log(String line) {
		System.out.println("[ShopServer] " + line);
	}

	// ------------------------------------------------------------------ seed and state

	static class Seed {
		List<Area> areas;
		List<BuyerCate> buyerCates;
		List<Clazz> classes;
		List<Attr> attributes;
		List<Brand> brands;
		List<Shop> shops;
		List<Product> products;
		List<Recommend> recommends;
		List<PushPage> pushPages;
		List<PayType> paymentTypes;
		List<Logistics> logistics;
		List<Bank> banks;
		List<User> users;
		List<Address> addresses;
		List<CartLine> carts;
		List<Order> orders;
		List<AfterSale> afterSales;
	}

	static class Area {
		String id, name, parentID, operCenterID;
	}

	static class BuyerCate {
		String id, name;
		List<String> provinceIDs;
	}

	static class Clazz {
		String id, parentID, buyerCateID, className, orders;
	}

	static class Attr {
		String id, classID, name;
		List<AttrValue> values;
	}

	static class AttrValue {
		String id, name;
	}

	static class Brand {
		String id, cname, ename, logo, url;
		boolean hot;
	}

	static class Shop {
		String id, shopName, businessName, status, sellRange, operCenterID, provinceID, cityID, countyID, streetID,
				address, phone, logo, onlineTime, remark, freight, freeOver;
		List<Licence> licences;
	}

	static class Licence {
		String image, statement;
	}

	static class Product {
		String typeID, shopID, classID, brandID, name, title, viceTitle, serverfor, uniqueID, speciKey;
		boolean cod;
		List<String> attrValueIDs;
		List<String> pictures;
		List<Sku> skus;
	}

	static class Sku {
		String productNO, speciValue, price, picture;
		int stock, sales;
		transient Product product;
	}

	static class Recommend {
		String recommendID, recommendName, type, content, classID, picture, buyerCateID, operCenterID;
		int sort;
	}

	/** The page a push opens for an app (appid: its package). */
	static class PushPage {
		String appid, page;
	}

	static class PayType {
		String code, name, message;
	}

	static class Logistics {
		String id, name;
	}

	static class Bank {
		String bankID, bank, account, accountName;
	}

	static class User {
		String userID, phone, password, property, shopType, operCenterID, name, provinceID, cityID, countyID,
				streetID, address;
		BuyerInfo buyerInfo;
		transient String header, attribute, licence;
		transient List<Address> addresses = new ArrayList<Address>();
		transient List<CartLine> cart = new ArrayList<CartLine>();
	}

	static class BuyerInfo {
		String name, registAreaID, registAddress, headBank, bankAccount, taxCode;
	}

	static class Address {
		String id, userID, receiver, mobilePhone, provinceID, cityID, countyID, streetID, address, isDefault;
	}

	static class CartLine {
		String userID, productNO;
		int quantity;
	}

	static class Order {
		String orderNO, userID, shopID, addressID, paymentType, status, payStatus, orderType, logisticsID,
				logisticsNO;
		List<Line> items;
		double hoursAgo;
		Double payHoursLeft, doneDaysAgo;
		Integer surplusDay;
		Invoice invoice;
		transient String consigneeName, consigneePhone, consigneeAddress, provinceID, logisticsName, freight,
				buyerRemark, bankID;
		transient long createTime, payDeadline, doneTime;
		transient List<Track> track = new ArrayList<Track>();
		transient List<String> proofs = new ArrayList<String>();
		transient Map<String, String> refund;
	}

	static class Line {
		String productNO;
		int quantity;
		transient String price;
	}

	static class Invoice {
		String invoiceType, collectorName, address;
	}

	static class Track {
		String description, status;
		long time;
	}

	static class AfterSale {
		String afterSalesNO, orderNO, productNO, type, operateStatus, description, rejectRemark, closeRemark,
				logisticsName, logisticsNO, sendBackName, sendBackNO;
		int amount;
		double hoursAgo;
		transient String userID, uniqueIdentifiers, consigneeName, consigneePhone, consigneeAddress, account, bank,
				subBank, accountHolder;
		transient long createTime;
		transient List<String> pictures = new ArrayList<String>();
		transient List<Track> flow = new ArrayList<Track>();
	}

	static class Code {
		String value, type;
		long time;
	}

	static class Upload {
		String name, contentType;
		byte[] bytes;
	}

	/** A failure reply: the code the calling presenter branches on, and a message. */
	static class Fail extends RuntimeException {
		final String code;

		Fail(String code, String message) {
			super(message);
			this.code = code;
		}
	}

	private void load() throws IOException {
		InputStream in = ShopServer.class.getResourceAsStream("/seed.json");
		seed = gson.fromJson(new InputStreamReader(in, "UTF-8"), Seed.class);
		in.close();
		privateKey = readPrivateKey();
		random.nextBytes(apk);
		for (Area area : seed.areas) {
			areas.put(area.id, area);
		}
		for (Clazz clazz : seed.classes) {
			classes.put(clazz.id, clazz);
		}
		for (Brand brand : seed.brands) {
			brands.put(brand.id, brand);
		}
		for (Shop shop : seed.shops) {
			shops.put(shop.id, shop);
		}
		for (Product product : seed.products) {
			products.put(product.typeID, product);
			for (Sku sku : product.skus) {
				sku.product = product;
				skus.put(sku.productNO, sku);
			}
		}
		for (User user : seed.users) {
			users.put(user.userID, user);
			user.addresses = new ArrayList<Address>();
			user.cart = new ArrayList<CartLine>();
			nextUserID = Math.max(nextUserID, Integer.parseInt(user.userID) + 1);
		}
		for (Address address : seed.addresses) {
			users.get(address.userID).addresses.add(address);
			nextAddressID = Math.max(nextAddressID, Integer.parseInt(address.id) + 1);
		}
		for (CartLine line : seed.carts) {
			users.get(line.userID).cart.add(line);
		}
		long now = System.currentTimeMillis();
		for (Order order : seed.orders) {
			loadOrder(order, now);
		}
		for (AfterSale afterSale : seed.afterSales) {
			loadAfterSale(afterSale, now);
		}
	}

	/** Fills in what a seeded order would have gathered on its way to its state. */
	private void loadOrder(Order order, long now) {
		order.track = new ArrayList<Track>();
		order.proofs = new ArrayList<String>();
		order.createTime = now - (long) (order.hoursAgo * 3600 * 1000);
		Address address = null;
		for (Address a : users.get(order.userID).addresses) {
			if (a.id.equals(order.addressID)) {
				address = a;
			}
		}
		order.consigneeName = address.receiver;
		order.consigneePhone = address.mobilePhone;
		order.consigneeAddress = areaText(address.provinceID, address.cityID, address.countyID, address.streetID)
				+ address.address;
		order.provinceID = address.provinceID;
		order.logisticsName = logistics(order.logisticsID).name;
		for (Line line : order.items) {
			line.price = skus.get(line.productNO).price;
		}
		order.freight = money(freight(shops.get(order.shopID), total(order.items)));
		long step = 3600 * 1000;
		long time = order.createTime;
		boolean online = !order.paymentType.equals("1");
		addTrack(order, time, online ? "1" : "3", online ? "订单已提交，等待付款" : "订单已提交，货到付款，等待商家发货");
		if (order.payHoursLeft != null) {
			order.payDeadline = now + (long) (order.payHoursLeft * 3600 * 1000);
		}
		String status = order.status;
		String payStatus = order.payStatus;
		boolean paid = !payStatus.equals("1") || status.equals("2");
		if (online && paid) {
			addTrack(order, time += step, "2", "买家已上传付款凭证，等待平台确认收款");
			order.bankID = seed.banks.get(0).bankID;
			order.proofs.add("img/white.png");
			if (!status.equals("2")) {
				addTrack(order, time += step, "3", "平台已确认收款");
			}
		}
		if (status.equals("3") || status.equals("4") || status.equals("6")) {
			addTrack(order, time += step, "3", "商家正在备货出库");
		}
		if (status.equals("4") || status.equals("6")) {
			addTrack(order, time += step, "4", "商品已出库，由" + order.logisticsName + "配送，运单号" + order.logisticsNO);
		}
		if (status.equals("6")) {
			order.doneTime = order.doneDaysAgo == null ? time + step
					: now - (long) (order.doneDaysAgo * 24 * 3600 * 1000);
			addTrack(order, order.doneTime, "6", "买家已确认收货，订单完成");
		}
		if (status.equals("0")) {
			addTrack(order, time += step, "0", paid ? "商家取消订单，请申请退款" : "订单已取消");
			if (payStatus.equals("4") || payStatus.equals("5")) {
				addTrack(order, time += step, "0", "买家已申请退款，退款处理中");
			}
		}
		orders.put(order.orderNO, order);
	}

	private void loadAfterSale(AfterSale afterSale, long now) {
		Order order = orders.get(afterSale.orderNO);
		afterSale.userID = order.userID;
		afterSale.pictures = new ArrayList<String>();
		afterSale.flow = new ArrayList<Track>();
		afterSale.createTime = now - (long) (afterSale.hoursAgo * 3600 * 1000);
		afterSale.consigneeName = order.consigneeName;
		afterSale.consigneePhone = order.consigneePhone;
		afterSale.consigneeAddress = order.consigneeAddress;
		afterSale.uniqueIdentifiers = "";
		int status = Integer.parseInt(afterSale.operateStatus);
		long step = 1800 * 1000;
		long time = afterSale.createTime;
		addFlow(afterSale, time, "买家提交" + AFTER_SALE_TYPE[Integer.parseInt(afterSale.type)] + "申请");
		if (status == 5) {
			addFlow(afterSale, time + step, "审核未通过：" + afterSale.rejectRemark);
		} else if (status == 9) {
			addFlow(afterSale, time + step, "服务单已关闭：" + afterSale.closeRemark);
		} else if (status >= 2) {
			addFlow(afterSale, time += step, "审核通过，请寄回商品");
			if (status >= 3) {
				addFlow(afterSale, time += step, "买家已寄回商品，" + afterSale.logisticsName + " " + afterSale.logisticsNO);
			}
			if (status >= 4) {
				addFlow(afterSale, time += step, "商家已收到寄回商品，处理中");
			}
			if (status == 6) {
				addFlow(afterSale, time += step, "商家已退款");
			}
			if (status == 7 || status == 8) {
				addFlow(afterSale, time += step, "商家已发出商品，" + afterSale.sendBackName + " " + afterSale.sendBackNO);
			}
			if (status == 8) {
				addFlow(afterSale, time += step, "买家已确认收货，服务完成");
			}
		}
		afterSales.put(afterSale.afterSalesNO, afterSale);
	}

	private PrivateKey readPrivateKey() throws IOException {
		InputStream in = ShopServer.class.getResourceAsStream("/rsa_private_key.txt");
		String text = new String(readAll(in), "UTF-8").replaceAll("\\s", "");
		in.close();
		try {
			return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(text)));
		} catch (Exception e) {
			throw new IOException("bad private key", e);
		}
	}

	// ------------------------------------------------------------------ HTTP

	static class Request {
		String name, base;
		Map<String, String> params = new HashMap<String, String>();
		Map<String, Upload> files = new LinkedHashMap<String, Upload>();
		String userID, header;

		String get(String key) {
			String value = params.get(key);
			return value == null ? "" : value.trim();
		}
	}

	private void serve(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			String host = exchange.getRequestHeaders().getFirst("Host");
			String base = "http://" + (host == null ? "127.0.0.1:" + getPort() : host) + "/";
			if (path.equals("/")) {
				html(exchange, "在线支付", "<p>在线支付暂未开通，请选择银行转账并上传付款凭证。</p>");
			} else if (path.equals("/help.html")) {
				html(exchange, "帮助中心", "<h3>如何下单</h3><p>选择商品加入进货单，在进货单中结算，填写收货地址、支付方式和配送方式后提交订单。</p>"
						+ "<h3>如何付款</h3><p>银行转账订单请在24小时内转账并上传付款凭证，平台确认收款后商家发货。</p>"
						+ "<h3>售后服务</h3><p>已完成的订单可在售后服务中申请换货、退货或维修，收货7天内可申请退货。</p>");
			} else if (path.equals("/notice.html")) {
				html(exchange, "平台公告", "<p>银行转账订单请在下单后24小时内转账并上传付款凭证，逾期未付款的订单将自动取消。</p>");
			} else if (path.equals("/zngkdt.apk")) {
				send(exchange, 200, "application/vnd.android.package-archive", apk);
			} else if (path.equals("/download.html")) {
				html(exchange, "下载客户端", "<p>当前已是最新版本。</p>");
			} else if (path.startsWith("/img/")) {
				InputStream in = path.matches("/img/[A-Za-z0-9_.-]+") ? ShopServer.class.getResourceAsStream(path) : null;
				if (in == null) {
					send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
				} else {
					byte[] bytes = readAll(in);
					in.close();
					send(exchange, 200, "image/png", bytes);
				}
			} else if (path.startsWith("/upload/")) {
				Upload upload;
				synchronized (this) {
					upload = uploads.get(path.substring("/upload/".length()));
				}
				if (upload == null) {
					send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
				} else {
					send(exchange, 200, upload.contentType, upload.bytes);
				}
			} else if (!exchange.getRequestMethod().equals("POST")) {
				send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
			} else {
				Request request = read(exchange, path.substring(1), base);
				if (request.name.equals("vcode")) {
					send(exchange, 200, "image/png", vcode(request));
					return;
				}
				Object reply;
				synchronized (this) {
					try {
						reply = call(request);
						if (reply == null) {
							send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
							return;
						}
					} catch (Fail fail) {
						reply = reply(new AllJson(), fail.code, fail.getMessage());
					}
				}
				String json = gson.toJson(reply);
				log(request.name + " " + request.params + " -> " + (json.length() > 300 ? json.substring(0, 300) + "..." : json));
				send(exchange, 200, "application/json; charset=UTF-8", json.getBytes("UTF-8"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 200, "application/json; charset=UTF-8",
					gson.toJson(reply(new AllJson(), "500", "系统内部错误")).getBytes("UTF-8"));
		} finally {
			exchange.close();
		}
	}

	private void html(HttpExchange exchange, String title, String body) throws IOException {
		String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><h2>"
				+ title + "</h2>" + body + "</body></html>";
		send(exchange, 200, "text/html; charset=UTF-8", html.getBytes("UTF-8"));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	/** Reads the form-encoded or multipart body and the session headers. */
	private Request read(HttpExchange exchange, String name, String base) throws IOException {
		Request request = new Request();
		request.name = name;
		request.base = base;
		request.userID = exchange.getRequestHeaders().getFirst("userID");
		request.header = exchange.getRequestHeaders().getFirst("header");
		byte[] body = readAll(exchange.getRequestBody());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			readMultipart(request, body, type.substring(type.indexOf("boundary=") + "boundary=".length()));
		} else {
			String form = new String(body, "UTF-8");
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					request.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
							URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return request;
	}

	private void readMultipart(Request request, byte[] body, String boundary) throws IOException {
		String text = new String(body, "ISO-8859-1");
		String delimiter = "--" + boundary;
		int start = text.indexOf(delimiter);
		while (start >= 0) {
			int partStart = start + delimiter.length();
			if (text.startsWith("--", partStart)) {
				break;
			}
			partStart += 2;
			int end = text.indexOf("\r\n" + delimiter, partStart);
			if (end < 0) {
				break;
			}
			int headerEnd = text.indexOf("\r\n\r\n", partStart);
			String headers = text.substring(partStart, headerEnd);
			String fieldName = headerValue(headers, "name");
			String fileName = headerValue(headers, "filename");
			byte[] content = new byte[end - headerEnd - 4];
			System.arraycopy(body, headerEnd + 4, content, 0, content.length);
			if (fileName == null) {
				request.params.put(fieldName, new String(content, "UTF-8"));
			} else {
				Upload upload = new Upload();
				upload.name = new String(fileName.getBytes("ISO-8859-1"), "UTF-8");
				upload.contentType = "application/octet-stream";
				for (String line : headers.split("\r\n")) {
					if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
						upload.contentType = line.substring("content-type:".length()).trim();
					}
				}
				upload.bytes = content;
				request.files.put(fieldName, upload);
			}
			start = end + 2;
		}
	}

	private static String headerValue(String headers, String key) {
		String marker = " " + key + "=\"";
		int i = headers.indexOf(marker);
		if (i < 0) {
			marker = ";" + key + "=\"";
			i = headers.indexOf(marker);
		}
		if (i < 0) {
			return null;
		}
		int from = i + marker.length();
		return headers.substring(from, headers.indexOf('"', from));
	}

	/** Keeps an upload and gives the address it is served back at. */
	private String keep(Request request, Upload upload) {
		int dot = upload.name.lastIndexOf('.');
		String id = (++nextUpload) + (dot < 0 ? "" : upload.name.substring(dot).replaceAll("[^.A-Za-z0-9]", ""));
		uploads.put(id, upload);
		return request.base + "upload/" + id;
	}

	// ------------------------------------------------------------------ dispatch

	/** Answers one API call; null when name is no path of api.properties. */
	private Object call(Request r) {
		String n = r.name;
		if (n.equals("loginTwo")) return loginTwo(r);
		if (n.equals("sendSMS")) return sendSMS(r);
		if (n.equals("registerTwo")) return registerTwo(r);
		if (n.equals("findPassword")) return findPassword(r);
		if (n.equals("modifyPassword")) return modifyPassword(r);
		if (n.equals("buyerBuyerCate")) return buyerBuyerCate(r);
		if (n.equals("getOperationCenterProvince")) return getOperationCenterProvince();
		if (n.equals("addressparentid")) return addressparentid(r);
		if (n.equals("bind")) return bind(r);
		if (n.equals("queryUrl")) return queryUrl(r);
		if (n.equals("queryClass")) return queryClass(r);
		if (n.equals("queryAttribute")) return queryAttribute(r);
		if (n.equals("queryAttributeResult")) return queryAttributeResult(r);
		if (n.equals("queryProductCategory")) return queryProductCategory(r);
		if (n.equals("queryHotProduct")) return queryHotProduct(r);
		if (n.equals("queryHotBrand")) return queryHotBrand(r);
		if (n.equals("hotPinpai")) return hotPinpai(r);
		if (n.equals("Pinpai")) return pinpai();
		if (n.equals("queryRecommend")) return queryRecommend(r);
		if (n.equals("queryProductsRecommend")) return queryProductsRecommend(r);
		if (n.equals("queryProductsDetail")) return queryProductsDetail(r);
		if (n.equals("queryAppPictureDetail")) return queryAppPictureDetail(r);
		if (n.equals("showThing")) return showThing(r);
		if (n.equals("queryShop")) return queryShop(r);
		if (n.equals("sellerShopQuery")) return sellerShopQuery(r);
		if (n.equals("sellershopqueryProduct")) return sellershopqueryProduct(r);
		if (n.equals("queryShopStore")) return queryShopStore(r);
		if (n.equals("businessInfo")) return businessInfo(r);
		if (n.equals("businessBrand")) return businessBrand(r);
		if (n.equals("saveShoppingCart")) return saveShoppingCart(r);
		if (n.equals("updateShoppingCart")) return updateShoppingCart(r);
		if (n.equals("delShoppingCart")) return delShoppingCart(r);
		if (n.equals("shoppingCartsearchProductList")) return shoppingCartsearchProductList(r);
		if (n.equals("searchProductCount")) return searchProductCount(r);
		if (n.equals("searchOrderCount")) return searchOrderCount(r);
		if (n.equals("addressList")) return addressList(r);
		if (n.equals("addAddress")) return addAddress(r);
		if (n.equals("updateAddress")) return updateAddress(r);
		if (n.equals("deleteAddress")) return deleteAddress(r);
		if (n.equals("mymupdateDefaultAddress")) return mymupdateDefaultAddress(r);
		if (n.equals("defaultAddress")) return defaultAddress(r);
		if (n.equals("queryPaymentType")) return queryPaymentType(r);
		if (n.equals("queryLogistiCompany")) return queryLogistiCompany();
		if (n.equals("queryProductFreight")) return queryProductFreight(r);
		if (n.equals("searchBankList")) return searchBankList();
		if (n.equals("saveOrderInfo")) return saveOrderInfo(r);
		if (n.equals("savePayConfirmInfo")) return savePayConfirmInfo(r);
		if (n.equals("searchTimerByOrderNOs")) return searchTimerByOrderNOs(r);
		if (n.equals("searchOrderListByBuyerID")) return searchOrderListByBuyerID(r);
		if (n.equals("viewOrderDetail")) return viewOrderDetail(r);
		if (n.equals("viewOrderTrackInfo")) return viewOrderTrackInfo(r);
		if (n.equals("confirmArrival")) return confirmArrival(r);
		if (n.equals("cancelOrder")) return cancelOrder(r);
		if (n.equals("saveRefundInfo")) return saveRefundInfo(r);
		if (n.equals("refundConfirm")) return refundConfirm(r);
		if (n.equals("afterqueryOrderList")) return afterqueryOrderList(r);
		if (n.equals("createAfterSalesOrder")) return createAfterSalesOrder(r);
		if (n.equals("queryAfterSalesList")) return queryAfterSalesList(r);
		if (n.equals("queryAfterSalesCount")) return queryAfterSalesCount(r);
		if (n.equals("queryAfterSalesFlowHistory")) return queryAfterSalesFlowHistory(r);
		if (n.equals("cancelAfterSalesList")) return cancelAfterSalesList(r);
		if (n.equals("sendProduct")) return sendProduct(r);
		if (n.equals("confirmGet")) return confirmGet(r);
		if (n.equals("queryBusinessAddress")) return queryBusinessAddress(r);
		return null;
	}

	private static <T extends AllJson> T reply(T json, String code, String message) {
		json.setCode(code);
		json.setMessage(message);
		return json;
	}

	private static <T extends AllJson> T ok(T json) {
		return reply(json, OK, "操作成功");
	}

	/** The user of a valid session; "601" when the session headers are missing or stale. */
	private User session(Request r) {
		String userID = r.header == null ? null : tokens.get(r.header);
		if (userID == null || !userID.equals(r.userID)) {
			throw new Fail("601", "登录已失效，请重新登录");
		}
		return users.get(userID);
	}

	/** The session user, who must also be the user the request names under key. */
	private User session(Request r, String key) {
		User user = session(r);
		if (!user.userID.equals(r.get(key))) {
			throw new Fail("601", "登录已失效，请重新登录");
		}
		return user;
	}

	private static void require(boolean condition, String code, String message) {
		if (!condition) {
			throw new Fail(code, message);
		}
	}

	private static int number(String text, String what) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			throw new Fail("509", what + "无效");
		}
	}

	/** One page of list (pages are 1-based); "402" for an empty page. */
	private static <T> List<T> page(Request r, List<T> list) {
		int page = Math.max(1, number(r.get("page"), "页码"));
		int size = Math.max(1, number(r.get("pageSize"), "每页条数"));
		int from = (page - 1) * size;
		require(from < list.size(), "402", page == 1 ? "暂无数据" : "没有更多数据了");
		return new ArrayList<T>(list.subList(from, Math.min(list.size(), from + size)));
	}

	// ------------------------------------------------------------------ helpers

	private static String money(BigDecimal value) {
		return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static BigDecimal total(List<Line> lines) {
		BigDecimal total = BigDecimal.ZERO;
		for (Line line : lines) {
			total = total.add(new BigDecimal(line.price).multiply(new BigDecimal(line.quantity)));
		}
		return total;
	}

	/** A shop's freight for goods worth subtotal: free from its freeOver amount on. */
	private static BigDecimal freight(Shop shop, BigDecimal subtotal) {
		BigDecimal freeOver = new BigDecimal(shop.freeOver);
		if (freeOver.signum() > 0 && subtotal.compareTo(freeOver) >= 0) {
			return BigDecimal.ZERO;
		}
		return new BigDecimal(shop.freight);
	}

	private static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
	}

	private String img(Request r, String name) {
		return name.startsWith("http") ? name : r.base + (name.startsWith("img/") ? name : "img/" + name);
	}

	private String areaText(String... ids) {
		StringBuilder text = new StringBuilder();
		for (String id : ids) {
			Area area = areas.get(id);
			if (area != null) {
				text.append(area.name);
			}
		}
		return text.toString();
	}

	private String areaName(String id) {
		Area area = areas.get(id);
		return area == null ? "" : area.name;
	}

	private Logistics logistics(String id) {
		for (Logistics logistics : seed.logistics) {
			if (logistics.id.equals(id)) {
				return logistics;
			}
		}
		return null;
	}

	private static boolean isPhone(String phone) {
		return phone.matches("1\\d{10}");
	}

	private String decrypt(String cipherText) {
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, privateKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText)), "UTF-8");
		} catch (Exception e) {
			throw new Fail("504", "加密数据有误");
		}
	}

	/** Checks the area ids of an address: a province, its city and county, and a street (or "-1" where the county has none). */
	private void checkArea(String provinceID, String cityID, String countyID, String streetID) {
		require(isChild(provinceID, "0") && isChild(cityID, provinceID) && isChild(countyID, cityID)
				&& (isChild(streetID, countyID) || (streetID.equals("-1") && children(countyID).isEmpty())),
				"509", "请选择正确的地区");
	}

	private boolean isChild(String id, String parentID) {
		Area area = areas.get(id);
		return area != null && area.parentID.equals(parentID);
	}

	private List<Area> children(String parentID) {
		List<Area> list = new ArrayList<Area>();
		for (Area area : areas.values()) {
			if (area.parentID.equals(parentID)) {
				list.add(area);
			}
		}
		return list;
	}

	/** The class and its sub-classes. */
	private Set<String> classTree(String classID) {
		Set<String> ids = new HashSet<String>();
		ids.add(classID);
		for (Clazz clazz : classes.values()) {
			if (clazz.parentID.equals(classID)) {
				ids.add(clazz.id);
			}
		}
		return ids;
	}

	private Clazz top(Clazz clazz) {
		return clazz.parentID.equals("0") ? clazz : classes.get(clazz.parentID);
	}

	private String buyerCateOf(Product product) {
		return top(classes.get(product.classID)).buyerCateID;
	}

	/** Products on show: open shops, in the operation centre when one is named. */
	private List<Product> onShow(String operCenterID) {
		List<Product> list = new ArrayList<Product>();
		for (Product product : products.values()) {
			Shop shop = shops.get(product.shopID);
			if (shop.status.equals("1") && (operCenterID.length() == 0 || shop.operCenterID.equals(operCenterID))) {
				list.add(product);
			}
		}
		return list;
	}

	private static int sales(Product product) {
		int sales = 0;
		for (Sku sku : product.skus) {
			sales += sku.sales;
		}
		return sales;
	}

	private static void sortBySales(List<Product> list, final boolean descending) {
		Collections.sort(list, new Comparator<Product>() {
			@Override
			public int compare(Product a, Product b) {
				return descending ? sales(b) - sales(a) : sales(a) - sales(b);
			}
		});
	}

	private static void sortByPrice(List<Product> list, final boolean descending) {
		Collections.sort(list, new Comparator<Product>() {
			@Override
			public int compare(Product a, Product b) {
				int c = new BigDecimal(a.skus.get(0).price).compareTo(new BigDecimal(b.skus.get(0).price));
				return descending ? -c : c;
			}
		});
	}

	/** A list row: the product type shown by its first SKU. */
	private queryGoodsArray goods(Request r, Product product, Sku sku) {
		Shop shop = shops.get(product.shopID);
		queryGoodsArray row = new queryGoodsArray();
		row.setProductNO(sku.productNO);
		row.setTypeID(product.typeID);
		row.setBusinessID(shop.id);
		row.setShopName(shop.shopName);
		row.setSellerIdentification(img(r, shop.logo));
		row.setProvinceID(shop.provinceID);
		row.setProductName(product.name);
		row.setTitle(product.title);
		row.setProductPrice(sku.price);
		row.setSalesAmount("" + sales(product));
		row.setDefPicture(img(r, sku.picture));
		List<String> pictures = product.pictures;
		row.setPicture2(pictures.size() > 1 ? img(r, pictures.get(1)) : "");
		row.setPicture3(pictures.size() > 2 ? img(r, pictures.get(2)) : "");
		row.setPicture4(pictures.size() > 3 ? img(r, pictures.get(3)) : "");
		row.setPicture5(pictures.size() > 4 ? img(r, pictures.get(4)) : "");
		return row;
	}

	private List<queryGoodsArray> goods(Request r, List<Product> list) {
		List<queryGoodsArray> rows = new ArrayList<queryGoodsArray>();
		for (Product product : list) {
			rows.add(goods(r, product, product.skus.get(0)));
		}
		return rows;
	}

	private queryGoodsJson goodsReply(Request r, List<Product> list) {
		queryGoodsData data = new queryGoodsData();
		data.setArray(goods(r, page(r, list)));
		queryGoodsJson json = ok(new queryGoodsJson());
		json.setData(data);
		return json;
	}

	/** Why a SKU can't be bought now ("1" when it can): the cart's item status. */
	private String itemStatus(Sku sku) {
		String shopStatus = shops.get(sku.product.shopID).status;
		if (shopStatus.equals("0")) {
			return "4";
		}
		if (shopStatus.equals("2")) {
			return "3";
		}
		return sku.stock > 0 ? "1" : "2";
	}

	/** speciKey "颜色,版本" and speciValue "黑色,4GB+64GB" as name/value pairs. */
	private static List<String[]> speci(Sku sku) {
		List<String[]> list = new ArrayList<String[]>();
		String[] names = sku.product.speciKey.split(",");
		String[] values = sku.speciValue.split(",");
		for (int i = 0; i < names.length && i < values.length; i++) {
			list.add(new String[]{names[i], values[i]});
		}
		return list;
	}

	// ------------------------------------------------------------------ accounts

	/** A new picture code for the device uuid (the app leaves uuid out when it has no device id). */
	private byte[] vcode(Request r) throws IOException {
		String uuid = r.get("uuid");
		Code code = new Code();
		code.value = digits(4);
		code.time = System.currentTimeMillis();
		synchronized (this) {
			pictureCodes.put(uuid, code);
		}
		log("picture code for " + uuid + ": " + code.value);
		return picture(code.value);
	}

	private String digits(int count) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < count; i++) {
			text.append(random.nextInt(10));
		}
		return text.toString();
	}

	/** Five-by-seven dot patterns of the digits 0-9, one row a string. */
	private static final String[][] DIGITS = {
			{"01110", "10001", "10011", "10101", "11001", "10001", "01110"},
			{"00100", "01100", "00100", "00100", "00100", "00100", "01110"},
			{"01110", "10001", "00001", "00010", "00100", "01000", "11111"},
			{"11111", "00010", "00100", "00010", "00001", "10001", "01110"},
			{"00010", "00110", "01010", "10010", "11111", "00010", "00010"},
			{"11111", "10000", "11110", "00001", "00001", "10001", "01110"},
			{"00110", "01000", "10000", "11110", "10001", "10001", "01110"},
			{"11111", "00001", "00010", "00100", "01000", "01000", "01000"},
			{"01110", "10001", "10001", "01110", "10001", "10001", "01110"},
			{"01110", "10001", "10001", "01111", "00001", "00010", "01100"}};

	/** Draws the code as a small PNG. */
	private byte[] picture(String code) throws IOException {
		int scale = 4;
		BufferedImage image = new BufferedImage(8 + code.length() * 6 * scale, 8 + 7 * scale, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				image.setRGB(x, y, 0xF2F2F2);
			}
		}
		for (int c = 0; c < code.length(); c++) {
			String[] rows = DIGITS[code.charAt(c) - '0'];
			int left = 4 + c * 6 * scale;
			int top = 4 + random.nextInt(3) - 1;
			for (int row = 0; row < 7; row++) {
				for (int col = 0; col < 5; col++) {
					if (rows[row].charAt(col) == '1') {
						for (int dx = 0; dx < scale; dx++) {
							for (int dy = 0; dy < scale; dy++) {
								image.setRGB(left + col * scale + dx, Math.max(0, top + row * scale + dy), 0x2050A0);
							}
						}
					}
				}
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private loginJson loginTwo(Request r) {
		Code code = pictureCodes.remove(r.get("uuid"));
		require(code != null && System.currentTimeMillis() - code.time < PICTURE_TIME, "505", "验证码已过期，请刷新后重试");
		require(code.value.equalsIgnoreCase(r.get("vcode")), "506", "验证码错误");
		String phone = decrypt(r.get("mobilePhone"));
		String password = decrypt(r.get("password"));
		User user = userByPhone(phone);
		require(user != null && user.password.equals(password), "1001", "账号或密码错误");
		String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
		tokens.put(token, user.userID);
		loginData data = new loginData();
		data.setUserID(user.userID);
		data.setOperCenterID(user.operCenterID);
		data.setShopType(user.shopType);
		data.setProperty(user.property);
		data.setHeader(token);
		data.setHeaderPhone(user.phone);
		data.setName(user.name);
		data.setProvinceName(areaName(user.provinceID));
		data.setCityName(areaName(user.cityID));
		data.setCountyName(areaName(user.countyID));
		data.setStreetName(areaName(user.streetID));
		data.setAddress(user.address);
		loginJson json = reply(new loginJson(), OK, "登录成功");
		json.setData(data);
		return json;
	}

	private User userByPhone(String phone) {
		for (User user : users.values()) {
			if (user.phone.equals(phone)) {
				return user;
			}
		}
		return null;
	}

	private AllJson sendSMS(Request r) {
		String phone = r.get("mobilePhone");
		String type = r.get("msgType");
		require(isPhone(phone), "507", "手机号码格式有误");
		require(type.equals("0") || type.equals("1"), "503", "请求的类型非法");
		if (type.equals("0")) {
			require(userByPhone(phone) == null, "440", "该手机号码已注册");
		} else {
			require(userByPhone(phone) != null, "404", "该手机号码尚未注册");
		}
		Code code = new Code();
		code.value = digits(6);
		code.type = type;
		code.time = System.currentTimeMillis();
		smsCodes.put(phone, code);
		log("SMS code for " + phone + ": " + code.value);
		return reply(new AllJson(), OK, "验证码已发送");
	}

	/** Checks and uses up the SMS code of phone: expired and wrong codes answer the given codes. */
	private void useSms(String phone, String type, String vcode, String expired, String wrong) {
		Code code = smsCodes.get(phone);
		require(code != null && code.type.equals(type), wrong, "验证码错误");
		require(System.currentTimeMillis() - code.time < SMS_TIME, expired, "验证码已过期，请重新获取");
		require(code.value.equals(vcode), wrong, "验证码错误");
		smsCodes.remove(phone);
	}

	private static void checkPassword(String password, String repPassword) {
		require(password.length() >= 6 && password.length() <= 20, "404", "请输入6到20位密码");
		require(password.equals(repPassword), "404", "两次密码不一致");
	}

	private AllJson registerTwo(Request r) {
		String phone = decrypt(r.get("mobilePhone"));
		String password = decrypt(r.get("password"));
		String repPassword = decrypt(r.get("repPassword"));
		require(isPhone(phone), "507", "手机号码格式有误");
		require(userByPhone(phone) == null, "2001", "该手机号码已注册");
		useSms(phone, "0", r.get("vcode"), "2004", "2003");
		checkPassword(password, repPassword);
		require(r.get("shopName").length() > 0, "404", "请输入企业名称");
		Area province = areas.get(r.get("provinceID"));
		require(province != null && province.operCenterID != null, "509", "请选择店铺地区");
		checkArea(r.get("provinceID"), r.get("cityID"), r.get("countyID"), r.get("streetID"));
		require(r.get("address").length() > 0, "404", "请选择店铺详细地址");
		boolean typeKnown = false;
		for (BuyerCate cate : seed.buyerCates) {
			typeKnown |= cate.id.equals(r.get("shopType"));
		}
		require(typeKnown, "509", "请选择店铺类型");
		require(!r.get("shopType").equals("1") || r.get("attribute").matches("[0-4]"), "404", "请选择店铺属性");
		require(r.get("header").length() > 0, "404", "请输入店铺负责人");
		Upload licence = r.files.get("shopLicenseImage");
		require(licence != null && licence.bytes.length > 0, "404", "请选择营业执照");
		User user = new User();
		user.userID = "" + nextUserID++;
		user.phone = phone;
		user.password = password;
		user.property = "0";
		user.shopType = r.get("shopType");
		user.operCenterID = province.operCenterID;
		user.name = r.get("shopName");
		user.provinceID = r.get("provinceID");
		user.cityID = r.get("cityID");
		user.countyID = r.get("countyID");
		user.streetID = r.get("streetID");
		user.address = r.get("address");
		user.header = r.get("header");
		user.attribute = r.get("attribute");
		user.licence = keep(r, licence);
		user.buyerInfo = new BuyerInfo();
		user.buyerInfo.name = user.name;
		user.buyerInfo.registAreaID = areaText(user.provinceID, user.cityID, user.countyID);
		user.buyerInfo.registAddress = user.address;
		users.put(user.userID, user);
		return reply(new AllJson(), OK, "注册成功");
	}

	private AllJson findPassword(Request r) {
		String phone = decrypt(r.get("mobilePhone"));
		User user = userByPhone(phone);
		require(user != null, "404", "该手机号码尚未注册");
		useSms(phone, "1", r.get("vcode"), "505", "506");
		String password = decrypt(r.get("password"));
		checkPassword(password, decrypt(r.get("repPassword")));
		user.password = password;
		return reply(new AllJson(), OK, "密码已重置，请重新登录");
	}

	private AllJson modifyPassword(Request r) {
		User user = session(r);
		require(user.phone.equals(decrypt(r.get("mobilePhone"))), "404", "手机号码与当前账号不符");
		require(user.password.equals(decrypt(r.get("oldPassword"))), "1001", "原密码错误");
		String password = decrypt(r.get("password"));
		checkPassword(password, decrypt(r.get("repPassword")));
		user.password = password;
		return reply(new AllJson(), OK, "密码修改成功");
	}

	private buyerBuyerCateJson buyerBuyerCate(Request r) {
		require(isChild(r.get("provinceID"), "0"), "509", "请先选择地区");
		List<buyerBuyerCateArray> array = new ArrayList<buyerBuyerCateArray>();
		for (BuyerCate cate : seed.buyerCates) {
			if (!cate.provinceIDs.contains(r.get("provinceID"))) {
				continue;
			}
			buyerBuyerCateArray row = new buyerBuyerCateArray();
			row.setId(cate.id);
			row.setName(cate.name);
			array.add(row);
		}
		require(!array.isEmpty(), "402", "该地区暂无经营类型");
		buyerBuyerCateData data = new buyerBuyerCateData();
		data.setArray(array);
		buyerBuyerCateJson json = ok(new buyerBuyerCateJson());
		json.setData(data);
		return json;
	}

	private AddressparentIdJson areaReply(List<Area> list) {
		require(!list.isEmpty(), "402", "没有下级地区");
		List<AddressparentIdArray> array = new ArrayList<AddressparentIdArray>();
		for (Area area : list) {
			AddressparentIdArray row = new AddressparentIdArray();
			row.setAreaID(area.id);
			row.setAreaname(area.name);
			array.add(row);
		}
		AddressparentIdData data = new AddressparentIdData();
		data.setArray(array);
		AddressparentIdJson json = ok(new AddressparentIdJson());
		json.setData(data);
		return json;
	}

	private AddressparentIdJson getOperationCenterProvince() {
		List<Area> list = new ArrayList<Area>();
		for (Area area : children("0")) {
			if (area.operCenterID != null) {
				list.add(area);
			}
		}
		return areaReply(list);
	}

	private AddressparentIdJson addressparentid(Request r) {
		return areaReply(children(r.get("parentID")));
	}

	private AllJson bind(Request r) {
		require(users.containsKey(r.get("userID")), "509", "用户不存在");
		pushBindings.put(r.get("userID"), new String[]{r.get("channelID"), r.get("pushUserID"), r.get("nativeType")});
		return reply(new AllJson(), OK, "绑定成功");
	}

	private queryUrlJson queryUrl(Request r) {
		String page = null;
		for (PushPage pushPage : seed.pushPages) {
			if (pushPage.appid.equals(r.get("appid"))) {
				page = pushPage.page;
			}
		}
		require(page != null, "402", "暂无推送页面");
		queryUrlObject object = new queryUrlObject();
		object.setUrl(r.base + page);
		queryUrlData data = new queryUrlData();
		data.setObject(object);
		queryUrlJson json = ok(new queryUrlJson());
		json.setData(data);
		return json;
	}

	// ------------------------------------------------------------------ catalogue

	private queryClassJson queryClass(Request r) {
		List<Clazz> tops = new ArrayList<Clazz>();
		for (Clazz clazz : classes.values()) {
			if (clazz.parentID.equals("0") && clazz.buyerCateID.equals(r.get("buyerCateID"))) {
				tops.add(clazz);
			}
		}
		require(!tops.isEmpty(), "402", "暂无分类");
		Comparator<Clazz> byOrders = new Comparator<Clazz>() {
			@Override
			public int compare(Clazz a, Clazz b) {
				return Integer.parseInt(a.orders) - Integer.parseInt(b.orders);
			}
		};
		Collections.sort(tops, byOrders);
		List<queryClassArray> array = new ArrayList<queryClassArray>();
		for (Clazz top : tops) {
			List<Clazz> subs = new ArrayList<Clazz>();
			for (Clazz clazz : classes.values()) {
				if (clazz.parentID.equals(top.id)) {
					subs.add(clazz);
				}
			}
			Collections.sort(subs, byOrders);
			List<queryClassArrayClasss> classs = new ArrayList<queryClassArrayClasss>();
			for (Clazz sub : subs) {
				queryClassArrayClasss row = new queryClassArrayClasss();
				row.setId(sub.id);
				row.setClassName(sub.className);
				row.setOrders(sub.orders);
				classs.add(row);
			}
			queryClassArray row = new queryClassArray();
			row.setId(top.id);
			row.setClassName(top.className);
			row.setOrders(top.orders);
			row.setClasss(classs);
			array.add(row);
		}
		queryClassData data = new queryClassData();
		data.setArray(array);
		queryClassJson json = ok(new queryClassJson());
		json.setData(data);
		return json;
	}

	private queryAttributeJson queryAttribute(Request r) {
		Clazz clazz = classes.get(r.get("classID"));
		require(clazz != null, "509", "分类不存在");
		Clazz top = top(clazz);
		List<queryAttributeAttribute> attributes = new ArrayList<queryAttributeAttribute>();
		for (Attr attr : seed.attributes) {
			if (attr.classID.equals(top.id)) {
				List<queryAttributeAttrValueNames> values = new ArrayList<queryAttributeAttrValueNames>();
				for (AttrValue value : attr.values) {
					queryAttributeAttrValueNames row = new queryAttributeAttrValueNames();
					row.setAttrValueNameID(value.id);
					row.setAttrValueName(value.name);
					values.add(row);
				}
				queryAttributeAttribute row = new queryAttributeAttribute();
				row.setAttrValueNameID(attr.id);
				row.setAttrValueName(attr.name);
				row.setAttrValueNames(values);
				attributes.add(row);
			}
		}
		Set<String> tree = classTree(clazz.id);
		Set<String> brandIDs = new HashSet<String>();
		for (Product product : onShow("")) {
			if (tree.contains(product.classID)) {
				brandIDs.add(product.brandID);
			}
		}
		List<queryAttributeBrands> brandRows = new ArrayList<queryAttributeBrands>();
		for (Brand brand : brands.values()) {
			if (brandIDs.contains(brand.id)) {
				queryAttributeBrands row = new queryAttributeBrands();
				row.setBrandID(brand.id);
				row.setBrandName(brand.cname);
				brandRows.add(row);
			}
		}
		queryAttributeData data = new queryAttributeData();
		data.setAttribute(attributes);
		data.setBrands(brandRows);
		queryAttributeJson json = ok(new queryAttributeJson());
		json.setData(data);
		return json;
	}

	/** Products of a class, filtered by brand and attribute values and sorted by status ("0" default, "1"/"2" sales, "3"/"4" price). */
	private queryGoodsJson queryAttributeResult(Request r) {
		String classID = r.get("classID");
		require(classID.length() == 0 || classes.containsKey(classID), "509", "分类不存在");
		require(r.get("brandID").length() == 0 || brands.containsKey(r.get("brandID")), "509", "品牌不存在");
		Set<String> tree = classID.length() == 0 ? null : classTree(classID);
		Map<String, Set<String>> wanted = new HashMap<String, Set<String>>();
		for (String valueID : r.get("jsonArrData").split(",")) {
			valueID = valueID.trim();
			if (valueID.length() == 0) {
				continue;
			}
			String attrID = null;
			for (Attr attr : seed.attributes) {
				for (AttrValue value : attr.values) {
					if (value.id.equals(valueID)) {
						attrID = attr.id;
					}
				}
			}
			require(attrID != null, "509", "筛选条件无效");
			if (!wanted.containsKey(attrID)) {
				wanted.put(attrID, new HashSet<String>());
			}
			wanted.get(attrID).add(valueID);
		}
		List<Product> list = new ArrayList<Product>();
		for (Product product : onShow(r.get("operCenterID"))) {
			if (tree != null && !tree.contains(product.classID)) {
				continue;
			}
			if (r.get("brandID").length() > 0 && !product.brandID.equals(r.get("brandID"))) {
				continue;
			}
			boolean match = true;
			for (Set<String> values : wanted.values()) {
				boolean any = false;
				for (String value : product.attrValueIDs) {
					any |= values.contains(value);
				}
				match &= any;
			}
			if (match) {
				list.add(product);
			}
		}
		String status = r.get("status");
		if (status.equals("1") || status.equals("2")) {
			sortBySales(list, status.equals("1"));
		} else if (status.equals("3") || status.equals("4")) {
			sortByPrice(list, status.equals("4"));
		}
		return goodsReply(r, list);
	}

	private queryGoodsJson queryProductCategory(Request r) {
		String keyword = r.get("keyword").toLowerCase(Locale.ROOT);
		List<Product> list = new ArrayList<Product>();
		for (Product product : onShow(r.get("operCenterID"))) {
			if (r.get("buyerCateID").length() > 0 && !buyerCateOf(product).equals(r.get("buyerCateID"))) {
				continue;
			}
			Brand brand = brands.get(product.brandID);
			Clazz clazz = classes.get(product.classID);
			String text = (product.name + " " + product.title + " " + product.viceTitle + " " + brand.cname + " "
					+ brand.ename + " " + clazz.className + " " + top(clazz).className).toLowerCase(Locale.ROOT);
			if (text.contains(keyword)) {
				list.add(product);
			}
		}
		sortBySales(list, true);
		return goodsReply(r, list);
	}

	private List<Product> ofBuyerCate(Request r, String buyerCate) {
		List<Product> list = new ArrayList<Product>();
		for (Product product : onShow(r.get("operCenterID"))) {
			if (buyerCate.length() == 0 || buyerCateOf(product).equals(buyerCate)) {
				list.add(product);
			}
		}
		return list;
	}

	private queryHotProductJson queryHotProduct(Request r) {
		List<Product> list = ofBuyerCate(r, r.get("buyerCate"));
		sortBySales(list, true);
		queryHotProductData data = new queryHotProductData();
		data.setArray(goods(r, page(r, list)));
		queryHotProductJson json = ok(new queryHotProductJson());
		json.setData(data);
		return json;
	}

	private List<queryHotBrandArray> hotBrands(Request r, List<Product> list) {
		Set<String> brandIDs = new HashSet<String>();
		for (Product product : list) {
			brandIDs.add(product.brandID);
		}
		List<queryHotBrandArray> array = new ArrayList<queryHotBrandArray>();
		for (Brand brand : brands.values()) {
			if (brand.hot && brandIDs.contains(brand.id)) {
				queryHotBrandArray row = new queryHotBrandArray();
				row.setId(brand.id);
				row.setCname(brand.cname);
				row.setLogo(img(r, brand.logo));
				array.add(row);
			}
		}
		return array;
	}

	private queryHotBrandJson queryHotBrand(Request r) {
		List<queryHotBrandArray> array = hotBrands(r, ofBuyerCate(r, r.get("buyerCate")));
		require(!array.isEmpty(), "402", "暂无热门品牌");
		queryHotBrandData data = new queryHotBrandData();
		data.setArray(array);
		queryHotBrandJson json = ok(new queryHotBrandJson());
		json.setData(data);
		return json;
	}

	/** The hot brands of every category; its array type declares no fields, so the rows are the hot-brand rows. */
	private AllJson hotPinpai(Request r) {
		JsonObject data = new JsonObject();
		data.add("array", gson.toJsonTree(hotBrands(r, onShow(""))));
		return new AllJsonWithData(data);
	}

	private PinpaiJson pinpai() {
		List<PinpaiArray> array = new ArrayList<PinpaiArray>();
		for (Brand brand : brands.values()) {
			PinpaiArray row = new PinpaiArray();
			row.setId(brand.id);
			row.setName(brand.cname);
			array.add(row);
		}
		PinpaiData data = new PinpaiData();
		data.setArray(array);
		PinpaiJson json = ok(new PinpaiJson());
		json.setData(data);
		return json;
	}

	private queryRecommendJson queryRecommend(Request r) {
		List<queryRecommendArray> array = new ArrayList<queryRecommendArray>();
		for (Recommend recommend : seed.recommends) {
			if (!recommend.buyerCateID.equals(r.get("buyerCate")) || !recommend.operCenterID.equals(r.get("operCenterID"))) {
				continue;
			}
			queryRecommendArray row = new queryRecommendArray();
			row.setRecommendID(recommend.recommendID);
			row.setRecommendName(recommend.recommendName);
			row.setType(recommend.type);
			row.setContent(recommend.type.equals("1") && !recommend.content.startsWith("http")
					? r.base + recommend.content : recommend.content);
			row.setClassID(recommend.classID);
			row.setPicture(img(r, recommend.picture));
			row.setSort(recommend.sort);
			array.add(row);
		}
		require(!array.isEmpty(), "402", "暂无展位");
		queryRecommendData data = new queryRecommendData();
		data.setArray(array);
		queryRecommendJson json = ok(new queryRecommendJson());
		json.setData(data);
		return json;
	}

	private queryProductsRecommendJson queryProductsRecommend(Request r) {
		Sku sku = skus.get(r.get("productNO"));
		require(sku != null, "509", "商品不存在");
		require(shops.get(sku.product.shopID).status.equals("1"), "404", "店铺休息中，商品暂不可购买");
		List<queryGoodsArray> array = new ArrayList<queryGoodsArray>();
		array.add(goods(r, sku.product, sku));
		queryProductsRecommendData data = new queryProductsRecommendData();
		data.setArray(array);
		queryProductsRecommendJson json = ok(new queryProductsRecommendJson());
		json.setData(data);
		return json;
	}

	private queryProductsDetailJson queryProductsDetail(Request r) {
		Product product = products.get(r.get("typeID"));
		require(product != null, "509", "商品不存在");
		Shop shop = shops.get(product.shopID);
		List<queryProductsDetailArray> array = new ArrayList<queryProductsDetailArray>();
		for (Sku sku : product.skus) {
			queryProductsDetailArray row = new queryProductsDetailArray();
			row.setProductNO(sku.productNO);
			row.setTypeID(product.typeID);
			row.setBusinessID(shop.id);
			row.setProductName(product.name);
			row.setTitle(product.title);
			row.setViceTitle(product.viceTitle);
			row.setProductPrice(sku.price);
			row.setSalesAmount("" + sku.sales);
			row.setStock("" + sku.stock);
			row.setStatus(itemStatus(sku).equals("1") ? "" : "暂不可售");
			row.setSpeciKey(product.speciKey);
			row.setSpeciValue(sku.speciValue);
			row.setServerfor(product.serverfor);
			row.setFreight(shop.freight);
			row.setFreeShipping(new BigDecimal(shop.freeOver).signum() > 0 ? "满" + shop.freeOver + "元包邮" : "包邮");
			row.setDefPicture(img(r, sku.picture));
			List<String> pictures = product.pictures;
			row.setPicture2(pictures.size() > 1 ? img(r, pictures.get(1)) : "");
			row.setPicture3(pictures.size() > 2 ? img(r, pictures.get(2)) : "");
			row.setPicture4(pictures.size() > 3 ? img(r, pictures.get(3)) : "");
			row.setPicture5(pictures.size() > 4 ? img(r, pictures.get(4)) : "");
			array.add(row);
		}
		queryProductsDetailData data = new queryProductsDetailData();
		data.setArray(array);
		queryProductsDetailJson json = ok(new queryProductsDetailJson());
		json.setData(data);
		return json;
	}

	private queryAppPictureDetailJson queryAppPictureDetail(Request r) {
		Product product = products.get(r.get("typeID"));
		require(product != null, "509", "商品不存在");
		StringBuilder intro = new StringBuilder("<html><body><h3>" + product.name + "</h3><p>" + product.viceTitle
				+ "</p>");
		for (String picture : product.pictures) {
			intro.append("<img src=\"").append(img(r, picture)).append("\" width=\"100%\"/>");
		}
		intro.append("</body></html>");
		StringBuilder spec = new StringBuilder("<html><body><table border=\"1\" cellspacing=\"0\" width=\"100%\">");
		spec.append(specRow("品牌", brands.get(product.brandID).cname));
		spec.append(specRow("分类", classes.get(product.classID).className));
		for (Attr attr : seed.attributes) {
			for (AttrValue value : attr.values) {
				if (product.attrValueIDs.contains(value.id)) {
					spec.append(specRow(attr.name, value.name));
				}
			}
		}
		String[] keys = product.speciKey.split(",");
		for (int i = 0; i < keys.length; i++) {
			Set<String> values = new java.util.LinkedHashSet<String>();
			for (Sku sku : product.skus) {
				values.add(sku.speciValue.split(",")[i]);
			}
			spec.append(specRow(keys[i], join(values, " / ")));
		}
		spec.append("</table></body></html>");
		queryAppPictureDetailDataDate2 date2 = new queryAppPictureDetailDataDate2();
		date2.setAppPictureDetail(intro.toString());
		queryAppPictureDetailDataDate1 date1 = new queryAppPictureDetailDataDate1();
		date1.setArray(spec.toString());
		queryAppPictureDetailData data = new queryAppPictureDetailData();
		data.setDate1(date1);
		data.setDate2(date2);
		queryAppPictureDetailJson json = ok(new queryAppPictureDetailJson());
		json.setData(data);
		return json;
	}

	private static String specRow(String name, String value) {
		return "<tr><td>" + name + "</td><td>" + value + "</td></tr>";
	}

	private static String join(Iterable<String> parts, String separator) {
		StringBuilder text = new StringBuilder();
		for (String part : parts) {
			if (text.length() > 0) {
				text.append(separator);
			}
			text.append(part);
		}
		return text.toString();
	}

	/** Products by sales; isAll "1" gives all of them at once, otherwise one page. Its array type declares no fields, so the rows are the list rows. */
	private AllJson showThing(Request r) {
		List<Product> list = onShow("");
		sortBySales(list, true);
		if (!r.get("isAll").equals("1")) {
			list = page(r, list);
		}
		JsonObject data = new JsonObject();
		data.add("array", gson.toJsonTree(goods(r, list)));
		return new AllJsonWithData(data);
	}

	// ------------------------------------------------------------------ shops

	private Shop shop(String id) {
		Shop shop = shops.get(id);
		require(shop != null, "509", "店铺不存在");
		return shop;
	}

	private List<Product> productsOf(Shop shop) {
		List<Product> list = new ArrayList<Product>();
		for (Product product : products.values()) {
			if (product.shopID.equals(shop.id)) {
				list.add(product);
			}
		}
		sortBySales(list, true);
		return list;
	}

	private queryShopJson queryShop(Request r) {
		String keyword = r.get("keyword").toLowerCase(Locale.ROOT);
		List<queryShopArray> rows = new ArrayList<queryShopArray>();
		for (Shop shop : shops.values()) {
			if (r.get("operCenterID").length() > 0 && !shop.operCenterID.equals(r.get("operCenterID"))) {
				continue;
			}
			Set<String> classNames = new java.util.LinkedHashSet<String>();
			Set<String> brandNames = new java.util.LinkedHashSet<String>();
			boolean inCate = false;
			List<Product> list = productsOf(shop);
			for (Product product : list) {
				inCate |= r.get("buyerCateID").length() == 0 || buyerCateOf(product).equals(r.get("buyerCateID"));
				classNames.add(top(classes.get(product.classID)).className);
				brandNames.add(brands.get(product.brandID).cname);
			}
			String text = (shop.shopName + " " + shop.businessName + " " + join(brandNames, " ")).toLowerCase(Locale.ROOT);
			if (!inCate || !text.contains(keyword)) {
				continue;
			}
			queryShopArray row = new queryShopArray();
			row.setShopID(shop.id);
			row.setShopName(shop.shopName);
			row.setBusinessName(shop.businessName);
			row.setClassName(join(classNames, "、"));
			row.setBrandName(join(brandNames, "、"));
			row.setSalesCount("" + list.size());
			row.setAddress(areaText(shop.provinceID, shop.cityID, shop.countyID) + shop.address);
			row.setShopStatus(shop.status);
			rows.add(row);
		}
		queryShopData data = new queryShopData();
		data.setArray(page(r, rows));
		queryShopJson json = ok(new queryShopJson());
		json.setData(data);
		return json;
	}

	/** The shop's booths: its best sellers, three in the carousel (location 1), then one each in locations 2 to 4. */
	private sellerShopQueryJson sellerShopQuery(Request r) {
		List<Product> list = productsOf(shop(r.get("businessID")));
		List<sellerShopQueryArray> array = new ArrayList<sellerShopQueryArray>();
		for (int i = 0; i < list.size() && i < 6; i++) {
			Sku sku = list.get(i).skus.get(0);
			sellerShopQueryArray row = new sellerShopQueryArray();
			row.setLocation(i < 3 ? "1" : "" + (i - 1));
			row.setPicture(img(r, sku.picture));
			row.setProductNO(sku.productNO);
			array.add(row);
		}
		sellerShopQueryData data = new sellerShopQueryData();
		data.setArray(array);
		sellerShopQueryJson json = ok(new sellerShopQueryJson());
		json.setData(data);
		return json;
	}

	private sellerShopQueryProductJson sellershopqueryProduct(Request r) {
		Shop shop = shop(r.get("businessID"));
		List<Product> list = productsOf(shop);
		require(!list.isEmpty(), "402", "店铺暂无商品");
		sellerShopQueryProductData data = new sellerShopQueryProductData();
		data.setShopName(shop.shopName);
		data.setSellerIdentification(img(r, shop.logo));
		data.setHeaderPhone(shop.phone);
		data.setArray(goods(r, list.subList(0, Math.min(10, list.size()))));
		sellerShopQueryProductJson json = ok(new sellerShopQueryProductJson());
		json.setData(data);
		return json;
	}

	private queryShopStoreJson queryShopStore(Request r) {
		List<Product> list = productsOf(shop(r.get("businessID")));
		queryShopStoreData data = new queryShopStoreData();
		data.setTotal("" + list.size());
		data.setArray(goods(r, page(r, list)));
		queryShopStoreJson json = ok(new queryShopStoreJson());
		json.setData(data);
		return json;
	}

	private businessInfoJson businessInfo(Request r) {
		Shop shop = shop(r.get("businessID"));
		List<businessInfoAptitudeImageArray> images = new ArrayList<businessInfoAptitudeImageArray>();
		for (Licence licence : shop.licences) {
			businessInfoAptitudeImageArray row = new businessInfoAptitudeImageArray();
			row.setAptitudeImagePath(img(r, licence.image));
			row.setStatement(licence.statement);
			images.add(row);
		}
		businessInfoAptitudeImage aptitudeImage = new businessInfoAptitudeImage();
		aptitudeImage.setArray(images);
		businessInfoData data = new businessInfoData();
		data.setShopName(shop.shopName);
		data.setSellerIdentification(img(r, shop.logo));
		data.setHeaderPhone(shop.phone);
		data.setAreaName(areaText(shop.provinceID, shop.cityID, shop.countyID, shop.streetID));
		data.setAddress(shop.address);
		data.setOnlineTime(shop.onlineTime);
		data.setRemark(shop.remark);
		data.setAptitudeImage(aptitudeImage);
		businessInfoJson json = ok(new businessInfoJson());
		json.setData(data);
		return json;
	}

	private businessBrandJson businessBrand(Request r) {
		Shop shop = shop(r.get("businessID"));
		Set<String> brandIDs = new HashSet<String>();
		for (Product product : productsOf(shop)) {
			brandIDs.add(product.brandID);
		}
		List<businessBrandArray> array = new ArrayList<businessBrandArray>();
		for (Brand brand : brands.values()) {
			if (brandIDs.contains(brand.id)) {
				businessBrandArray row = new businessBrandArray();
				row.setBrandID(brand.id);
				row.setBrandUrl(brand.url);
				row.setBusinessID(shop.id);
				row.setBrandEname(brand.ename);
				row.setBrandCname(brand.cname);
				row.setBrandLogo(img(r, brand.logo));
				array.add(row);
			}
		}
		businessBrandData data = new businessBrandData();
		data.setArray(array);
		businessBrandJson json = ok(new businessBrandJson());
		json.setData(data);
		return json;
	}

	private AllJson queryBusinessAddress(Request r) {
		Shop shop = shop(r.get("businessID"));
		JsonObject data = new JsonObject();
		data.addProperty("businessName", shop.shopName);
		data.addProperty("businessPhone", shop.phone);
		data.addProperty("businessAddress", areaText(shop.provinceID, shop.cityID, shop.countyID, shop.streetID) + shop.address);
		return new AllJsonWithData(data);
	}

	/** A success reply with a data object of its own, for the calls whose model declares no data fields. */
	static class AllJsonWithData extends AllJson {
		JsonObject data;

		AllJsonWithData(JsonObject data) {
			ok(this);
			this.data = data;
		}
	}

	// ------------------------------------------------------------------ cart

	private <T> T parse(String json, Class<T> type) {
		try {
			T value = gson.fromJson(json, type);
			require(value != null, "504", "JSON格式有误");
			return value;
		} catch (RuntimeException e) {
			if (e instanceof Fail) {
				throw e;
			}
			throw new Fail("504", "JSON格式有误");
		}
	}

	private CartLine cartLine(User user, String productNO) {
		for (CartLine line : user.cart) {
			if (line.productNO.equals(productNO)) {
				return line;
			}
		}
		return null;
	}

	private searchProductCountJson saveShoppingCart(Request r) {
		User user = session(r);
		SaveShoppingCartJson cart = parse(r.get("jsonData"), SaveShoppingCartJson.class);
		require(user.userID.equals(cart.getBuyerID()), "601", "登录已失效，请重新登录");
		require(cart.getJsonArray() != null && !cart.getJsonArray().isEmpty(), "504", "请选择商品");
		for (SaveShoppingCartJsonArray item : cart.getJsonArray()) {
			Sku sku = skus.get(item.getProductNO());
			require(sku != null, "509", "商品不存在");
			require(itemStatus(sku).equals("1"), "3001", sku.product.name + "暂不可购买");
			int quantity = item.getQuantity() == null ? 0 : number(item.getQuantity(), "数量");
			require(quantity > 0, "404", "购买数量至少为1");
			CartLine line = cartLine(user, sku.productNO);
			require((line == null ? 0 : line.quantity) + quantity <= sku.stock, "404", sku.product.name + "库存不足");
		}
		for (SaveShoppingCartJsonArray item : cart.getJsonArray()) {
			CartLine line = cartLine(user, item.getProductNO());
			if (line == null) {
				line = new CartLine();
				line.userID = user.userID;
				line.productNO = item.getProductNO();
				user.cart.add(line);
			}
			line.quantity += number(item.getQuantity(), "数量");
		}
		searchProductCountJson json = reply(new searchProductCountJson(), OK, "加入进货单成功");
		json.setData(cartCount(user));
		return json;
	}

	private searchProductCountData cartCount(User user) {
		searchProductCountData data = new searchProductCountData();
		data.setTotal("" + user.cart.size());
		return data;
	}

	private shoppingCartsearchProductListJson updateShoppingCart(Request r) {
		User user = session(r);
		updateShoppingCartJson update = parse(r.get("jsonData"), updateShoppingCartJson.class);
		require(user.userID.equals(update.getBuyerID()), "601", "登录已失效，请重新登录");
		CartLine line = cartLine(user, update.getProductNO());
		require(line != null, "509", "进货单中没有该商品");
		Sku sku = skus.get(line.productNO);
		require(itemStatus(sku).equals("1"), "3001", "该商品已失效");
		int quantity = number(update.getQuantity(), "数量");
		require(quantity > 0, "404", "购买数量至少为1");
		require(quantity <= sku.stock, "404", "库存不足，最多可购买" + sku.stock + "件");
		line.quantity = quantity;
		return cart(r, user, "修改成功");
	}

	private shoppingCartsearchProductListJson delShoppingCart(Request r) {
		User user = session(r);
		delShoppingCartJson delete = parse(r.get("jsonData"), delShoppingCartJson.class);
		require(user.userID.equals(delete.getBuyerID()), "601", "登录已失效，请重新登录");
		require(delete.getProductList() != null && !delete.getProductList().isEmpty(), "504", "请选择要删除的商品");
		for (delShoppingCartproductList item : delete.getProductList()) {
			require(cartLine(user, item.getProductNO()) != null, "509", "进货单中没有该商品");
		}
		for (delShoppingCartproductList item : delete.getProductList()) {
			user.cart.remove(cartLine(user, item.getProductNO()));
		}
		return cart(r, user, "删除成功");
	}

	private shoppingCartsearchProductListJson shoppingCartsearchProductList(Request r) {
		return cart(r, session(r, "buyerID"), "查询成功");
	}

	/** The user's cart by shop (in the order the shops first appear); an empty cart has no shops. */
	private shoppingCartsearchProductListJson cart(Request r, User user, String message) {
		Map<String, shoppingCartsearchProductListproductArray> byShop = new LinkedHashMap<String, shoppingCartsearchProductListproductArray>();
		BigDecimal all = BigDecimal.ZERO;
		BigDecimal payable = BigDecimal.ZERO;
		for (CartLine line : user.cart) {
			Sku sku = skus.get(line.productNO);
			Shop shop = shops.get(sku.product.shopID);
			shoppingCartsearchProductListproductArray group = byShop.get(shop.id);
			if (group == null) {
				group = new shoppingCartsearchProductListproductArray();
				group.setSellRange(shop.sellRange);
				group.setShopProvinceId(shop.provinceID);
				group.setShopStatus(shop.status);
				group.setShopName(shop.shopName);
				group.setShopTotal("0");
				group.setShopTotalPrice("0.00");
				group.setProductData(new ArrayList<shoppingCartsearchProductListproductProductData>());
				byShop.put(shop.id, group);
			}
			BigDecimal amount = new BigDecimal(sku.price).multiply(new BigDecimal(line.quantity));
			String status = itemStatus(sku);
			List<shoppingCartsearchProductListproductSpeci> speci = new ArrayList<shoppingCartsearchProductListproductSpeci>();
			for (String[] pair : speci(sku)) {
				shoppingCartsearchProductListproductSpeci row = new shoppingCartsearchProductListproductSpeci();
				row.setSpeciName(pair[0]);
				row.setSpeciValueName(pair[1]);
				speci.add(row);
			}
			shoppingCartsearchProductListproductProductData item = new shoppingCartsearchProductListproductProductData();
			item.setSellRange(shop.sellRange);
			item.setStatus(status);
			item.setStock("" + sku.stock);
			item.setMarketPrice(sku.price);
			item.setTotalAmount(money(amount));
			item.setBusinessID(shop.id);
			item.setImage(img(r, sku.picture));
			item.setQuantity("" + line.quantity);
			item.setProductName(sku.product.name);
			item.setProductNO(sku.productNO);
			item.setBuyerID(user.userID);
			item.setSpeci(speci);
			item.setShopProvinceID(shop.provinceID);
			item.setShopStatus(shop.status);
			item.setShopName(shop.shopName);
			item.setIsDelivery(sku.product.cod ? "1" : "0");
			group.getProductData().add(item);
			all = all.add(amount);
			if (status.equals("1")) {
				payable = payable.add(amount);
				group.setShopTotal("" + (Integer.parseInt(group.getShopTotal()) + line.quantity));
				group.setShopTotalPrice(money(new BigDecimal(group.getShopTotalPrice()).add(amount)));
			}
		}
		shoppingCartsearchProductListData data = new shoppingCartsearchProductListData();
		data.setTotal(money(payable));
		data.setProductTotalPrice(money(all));
		data.setProductTypeCount("" + user.cart.size());
		data.setProductArray(new ArrayList<shoppingCartsearchProductListproductArray>(byShop.values()));
		shoppingCartsearchProductListJson json = reply(new shoppingCartsearchProductListJson(), OK, message);
		json.setData(data);
		return json;
	}

	private searchProductCountJson searchProductCount(Request r) {
		searchProductCountJson json = ok(new searchProductCountJson());
		json.setData(cartCount(session(r, "buyerID")));
		return json;
	}

	private searchOrderCountJson searchOrderCount(Request r) {
		User user = session(r, "buyerID");
		int waitPay = 0;
		int waitSend = 0;
		int waitReceive = 0;
		int all = 0;
		for (Order order : ordersOf(user)) {
			all++;
			if (order.status.equals("1")) {
				waitPay++;
			} else if (order.status.equals("2") || order.status.equals("3")) {
				waitSend++;
			} else if (order.status.equals("4")) {
				waitReceive++;
			}
		}
		int after = 0;
		for (AfterSale afterSale : afterSales.values()) {
			if (afterSale.userID.equals(user.userID) && "12347".contains(afterSale.operateStatus)) {
				after++;
			}
		}
		searchOrderCountData data = new searchOrderCountData();
		data.setWaitPay("" + waitPay);
		data.setWaitSend("" + waitSend);
		data.setWaitReceive("" + waitReceive);
		data.setAll("" + all);
		data.setAfter("" + after);
		searchOrderCountJson json = ok(new searchOrderCountJson());
		json.setData(data);
		return json;
	}

	// ------------------------------------------------------------------ addresses

	private addressListArray addressRow(Address address) {
		addressListArray row = new addressListArray();
		row.setId(address.id);
		row.setReceiver(address.receiver);
		row.setMobilePhone(address.mobilePhone);
		row.setProvinceID(address.provinceID);
		row.setProvinceName(areaName(address.provinceID));
		row.setCityID(address.cityID);
		row.setCityName(areaName(address.cityID));
		row.setCountyID(address.countyID);
		row.setCountyName(areaName(address.countyID));
		row.setStreetID(address.streetID);
		row.setStreetName(areaName(address.streetID));
		row.setAddress(address.address);
		row.setIsDefault(address.isDefault);
		return row;
	}

	private addressListJson addressList(Request r) {
		User user = session(r, "buyerID");
		require(!user.addresses.isEmpty(), "402", "暂无收货地址");
		List<addressListArray> array = new ArrayList<addressListArray>();
		for (Address address : user.addresses) {
			if (address.isDefault.equals("1")) {
				array.add(addressRow(address));
			}
		}
		for (Address address : user.addresses) {
			if (!address.isDefault.equals("1")) {
				array.add(addressRow(address));
			}
		}
		addressListData data = new addressListData();
		data.setArray(array);
		addressListJson json = ok(new addressListJson());
		json.setData(data);
		return json;
	}

	private Address address(User user, String id) {
		for (Address address : user.addresses) {
			if (address.id.equals(id)) {
				return address;
			}
		}
		throw new Fail("509", "地址不存在");
	}

	/** Fills an address from the request; isDefault "1" clears the other defaults, and the only address is the default. */
	private void fillAddress(Request r, User user, Address address) {
		require(r.get("receiver").length() > 0, "404", "请填写收货人");
		require(isPhone(r.get("mobilePhone")), "507", "手机号码格式有误");
		checkArea(r.get("provinceID"), r.get("cityID"), r.get("countyID"), r.get("streetID"));
		require(r.get("address").length() > 0, "404", "请填写详细地址");
		address.receiver = r.get("receiver");
		address.mobilePhone = r.get("mobilePhone");
		address.provinceID = r.get("provinceID");
		address.cityID = r.get("cityID");
		address.countyID = r.get("countyID");
		address.streetID = r.get("streetID");
		address.address = r.get("address");
		setDefault(user, address, r.get("isDefault").equals("1"));
	}

	private static void setDefault(User user, Address address, boolean isDefault) {
		if (isDefault) {
			for (Address other : user.addresses) {
				other.isDefault = "0";
			}
		}
		address.isDefault = isDefault ? "1" : "0";
		boolean any = false;
		for (Address other : user.addresses) {
			any |= other.isDefault.equals("1");
		}
		if (!any && !user.addresses.isEmpty()) {
			user.addresses.get(0).isDefault = "1";
		}
	}

	private AllJson addAddress(Request r) {
		User user = session(r, "buyerID");
		Address address = new Address();
		address.id = "" + nextAddressID++;
		address.userID = user.userID;
		address.isDefault = "0";
		user.addresses.add(address);
		try {
			fillAddress(r, user, address);
		} catch (Fail fail) {
			user.addresses.remove(address);
			throw fail;
		}
		return reply(new AllJson(), OK, "添加成功");
	}

	private AllJson updateAddress(Request r) {
		User user = session(r);
		fillAddress(r, user, address(user, r.get("id")));
		return reply(new AllJson(), OK, "修改成功");
	}

	private AllJson deleteAddress(Request r) {
		User user = session(r);
		Address address = address(user, r.get("id"));
		user.addresses.remove(address);
		if (address.isDefault.equals("1") && !user.addresses.isEmpty()) {
			user.addresses.get(0).isDefault = "1";
		}
		return reply(new AllJson(), OK, "删除成功");
	}

	private AllJson mymupdateDefaultAddress(Request r) {
		User user = session(r, "userid");
		setDefault(user, address(user, r.get("id")), true);
		return reply(new AllJson(), OK, "设置成功");
	}

	private defaultAddressJson defaultAddress(Request r) {
		User user = session(r, "buyerID");
		require(!user.addresses.isEmpty(), "402", "暂无收货地址");
		Address chosen = user.addresses.get(0);
		for (Address address : user.addresses) {
			if (address.isDefault.equals("1")) {
				chosen = address;
			}
		}
		mymsearchAddressBuyerInfo info = new mymsearchAddressBuyerInfo();
		if (user.buyerInfo != null) {
			info.setName(user.buyerInfo.name);
			info.setRegistAreaID(user.buyerInfo.registAreaID);
			info.setRegistAddress(user.buyerInfo.registAddress);
			info.setHeadBank(user.buyerInfo.headBank);
			info.setBankAccount(user.buyerInfo.bankAccount);
			info.setTaxCode(user.buyerInfo.taxCode);
		}
		defaultAddressData data = new defaultAddressData();
		data.setAddress(addressRow(chosen));
		data.setBuyerInfo(info);
		defaultAddressJson json = ok(new defaultAddressJson());
		json.setData(data);
		return json;
	}

	// ------------------------------------------------------------------ checkout

	private List<Sku> skuList(String productNos) {
		List<Sku> list = new ArrayList<Sku>();
		for (String productNO : productNos.split(",")) {
			Sku sku = skus.get(productNO.trim());
			require(sku != null, "509", "商品不存在");
			list.add(sku);
		}
		return list;
	}

	/** The payment types; productNos names the chosen products that can't be paid on delivery. */
	private queryPaymentTypeJson queryPaymentType(Request r) {
		session(r, "buyerID");
		List<String> noCod = new ArrayList<String>();
		for (Sku sku : skuList(r.get("productNos"))) {
			if (!sku.product.cod) {
				noCod.add(sku.productNO);
			}
		}
		List<queryaymentTypeArray> array = new ArrayList<queryaymentTypeArray>();
		for (PayType type : seed.paymentTypes) {
			queryaymentTypeArray row = new queryaymentTypeArray();
			row.setPaymentTypeCode(type.code);
			row.setPaymentTypeName(type.name);
			row.setPaymentMessage(type.message);
			array.add(row);
		}
		queryPaymentTypeData data = new queryPaymentTypeData();
		data.setArray(array);
		data.setProductNos(noCod);
		queryPaymentTypeJson json = ok(new queryPaymentTypeJson());
		json.setData(data);
		return json;
	}

	private queryLogistiCompanyJson queryLogistiCompany() {
		List<queryLogistiCompanyLogistics> array = new ArrayList<queryLogistiCompanyLogistics>();
		for (Logistics logistics : seed.logistics) {
			queryLogistiCompanyLogistics row = new queryLogistiCompanyLogistics();
			row.setId(logistics.id);
			row.setLogisticsName(logistics.name);
			array.add(row);
		}
		queryLogistiCompanyData data = new queryLogistiCompanyData();
		data.setLogistics(array);
		queryLogistiCompanyJson json = ok(new queryLogistiCompanyJson());
		json.setData(data);
		return json;
	}

	/** Freight by shop for the given products and quantities, from each shop's freight and free-shipping amount. */
	private queryProductFreightJson queryProductFreight(Request r) {
		require(isChild(r.get("proviceID"), "0"), "509", "请选择收货地址");
		List<Sku> list = skuList(r.get("productNos"));
		String[] nums = r.get("productNums").split(",");
		require(nums.length == list.size(), "504", "商品数量有误");
		Map<String, BigDecimal> byShop = new LinkedHashMap<String, BigDecimal>();
		for (int i = 0; i < list.size(); i++) {
			Sku sku = list.get(i);
			BigDecimal amount = new BigDecimal(sku.price).multiply(new BigDecimal(number(nums[i], "数量")));
			BigDecimal sum = byShop.get(sku.product.shopID);
			byShop.put(sku.product.shopID, sum == null ? amount : sum.add(amount));
		}
		BigDecimal total = BigDecimal.ZERO;
		List<queryProductFreightArray> array = new ArrayList<queryProductFreightArray>();
		for (Map.Entry<String, BigDecimal> entry : byShop.entrySet()) {
			BigDecimal freight = freight(shops.get(entry.getKey()), entry.getValue());
			total = total.add(freight);
			queryProductFreightArray row = new queryProductFreightArray();
			row.setBusinessID(entry.getKey());
			row.setFreight(money(freight));
			array.add(row);
		}
		queryProductFreightData data = new queryProductFreightData();
		data.setTotalFreight(money(total));
		data.setArray(array);
		queryProductFreightJson json = ok(new queryProductFreightJson());
		json.setData(data);
		return json;
	}

	private searchBankListJson searchBankList() {
		List<searchBankListBanks> array = new ArrayList<searchBankListBanks>();
		for (Bank bank : seed.banks) {
			searchBankListBanks row = new searchBankListBanks();
			row.setBankID(bank.bankID);
			row.setBank(bank.bank);
			row.setAccount(bank.account);
			row.setAccountName(bank.accountName);
			array.add(row);
		}
		searchBankListData data = new searchBankListData();
		data.setBanks(array);
		searchBankListJson json = ok(new searchBankListJson());
		json.setData(data);
		return json;
	}

	private PayType payType(String code) {
		for (PayType type : seed.paymentTypes) {
			if (type.code.equals(code)) {
				return type;
			}
		}
		return null;
	}

	/** Makes one order per shop of orderItem, takes the goods from stock and from the cart. */
	private saveOrderInfoJson saveOrderInfo(Request r) {
		User user = session(r, "buyerID");
		List<SubmitOrderOrderItem> items;
		try {
			items = gson.fromJson(r.get("orderItem"), new TypeToken<List<SubmitOrderOrderItem>>() {
			}.getType());
		} catch (RuntimeException e) {
			items = null;
		}
		require(items != null && !items.isEmpty(), "504", "订单数据有误，请返回进货单重新结算");
		String paymentType = r.get("paymentType");
		require(payType(paymentType) != null && !paymentType.equals("3"), "509", "请选择可用的支付方式");
		Logistics logistics = logistics(r.get("logisticsID"));
		// The enterprise order form offers no logistics company and sends none.
		require(logistics != null || user.property.equals("1") && r.get("logisticsID").isEmpty(), "509", "请选择配送方式");
		require(r.get("consigneeName").length() > 0 && isPhone(r.get("consigneePhone")), "509", "收货人信息有误");
		checkArea(r.get("province"), r.get("city"), r.get("county"), r.get("village"));
		require(r.get("orderType").equals("1") || r.get("orderType").equals("2"), "509", "订单类型有误");
		Map<String, Integer> wanted = new HashMap<String, Integer>();
		for (SubmitOrderOrderItem item : items) {
			Shop shop = shops.get(item.getBusinessID());
			require(shop != null && item.getProdductArray() != null && !item.getProdductArray().isEmpty(), "504",
					"订单数据有误，请返回进货单重新结算");
			require(shop.status.equals("1"), "508", shop.shopName + "暂停营业，请返回进货单修改");
			require(!shop.sellRange.equals("1") || shop.provinceID.equals(r.get("province")), "508",
					shop.shopName + "的商品只支持省内发货，请返回进货单修改");
			for (SubmitOrderProdductArray line : item.getProdductArray()) {
				Sku sku = skus.get(line.getProductNO());
				require(sku != null && sku.product.shopID.equals(shop.id), "508", "进货单中存在无效的商品，请返回进货单修改");
				require(itemStatus(sku).equals("1"), "508", sku.product.name + "已失效，请返回进货单修改");
				require(!paymentType.equals("1") || sku.product.cod, "509", sku.product.name + "不支持货到付款");
				int quantity = number(line.getQuantity(), "数量");
				require(quantity > 0, "504", "商品数量有误");
				Integer before = wanted.get(sku.productNO);
				wanted.put(sku.productNO, (before == null ? 0 : before) + quantity);
				require(wanted.get(sku.productNO) <= sku.stock, "507", sku.product.name + "库存不足，请返回进货单修改");
			}
		}
		long now = System.currentTimeMillis();
		List<String> orderNOs = new ArrayList<String>();
		BigDecimal totalPrice = BigDecimal.ZERO;
		BigDecimal totalFreight = BigDecimal.ZERO;
		int number = 0;
		int type = 0;
		for (SubmitOrderOrderItem item : items) {
			Order order = new Order();
			order.orderNO = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(now))
					+ String.format(Locale.ROOT, "%06d", ++nextOrder);
			order.userID = user.userID;
			order.shopID = item.getBusinessID();
			order.paymentType = paymentType;
			order.orderType = r.get("orderType");
			order.status = paymentType.equals("1") ? "3" : "1";
			order.payStatus = "1";
			order.logisticsID = logistics == null ? "" : logistics.id;
			order.logisticsName = logistics == null ? "" : logistics.name;
			order.logisticsNO = "";
			order.consigneeName = r.get("consigneeName");
			order.consigneePhone = r.get("consigneePhone");
			order.consigneeAddress = areaText(r.get("province"), r.get("city"), r.get("county"), r.get("village"))
					+ r.get("consigneeAddress");
			order.provinceID = r.get("province");
			order.buyerRemark = item.getBuyerRemark();
			order.createTime = now;
			order.payDeadline = paymentType.equals("2") ? now + PAY_TIME : 0;
			order.items = new ArrayList<Line>();
			for (SubmitOrderProdductArray product : item.getProdductArray()) {
				Sku sku = skus.get(product.getProductNO());
				Line line = new Line();
				line.productNO = sku.productNO;
				line.quantity = number(product.getQuantity(), "数量");
				line.price = sku.price;
				order.items.add(line);
				sku.stock -= line.quantity;
				sku.sales += line.quantity;
				user.cart.remove(cartLine(user, sku.productNO));
				number += line.quantity;
				type++;
			}
			BigDecimal freight = freight(shops.get(order.shopID), total(order.items));
			order.freight = money(freight);
			addTrack(order, now, paymentType.equals("1") ? "订单已提交，货到付款，等待商家发货" : "订单已提交，等待付款");
			orders.put(order.orderNO, order);
			orderNOs.add(order.orderNO);
			totalPrice = totalPrice.add(total(order.items)).add(freight);
			totalFreight = totalFreight.add(freight);
		}
		saveOrderInfoData data = new saveOrderInfoData();
		data.setOrderNO(join(orderNOs, ","));
		data.setOrderType(r.get("orderType"));
		data.setTotalPrice(money(totalPrice));
		data.setFreight(money(totalFreight));
		data.setNumber("" + number);
		data.setType("" + type);
		data.setTimer(paymentType.equals("2") ? "" + PAY_TIME : "0");
		saveOrderInfoJson json = reply(new saveOrderInfoJson(), OK, "订单提交成功");
		json.setData(data);
		return json;
	}

	/** The user's order orderNO, after cancelling it if its time to pay has run out. */
	private Order order(User user, String orderNO) {
		Order order = orders.get(orderNO);
		require(order != null && order.userID.equals(user.userID), "509", "订单不存在");
		expire(order);
		return order;
	}

	private void expire(Order order) {
		long now = System.currentTimeMillis();
		if (order.status.equals("1") && order.payStatus.equals("1") && order.payDeadline > 0 && now >= order.payDeadline) {
			order.status = "0";
			restock(order);
			addTrack(order, order.payDeadline, "超时未付款，订单已自动取消");
		}
	}

	private void restock(Order order) {
		for (Line line : order.items) {
			Sku sku = skus.get(line.productNO);
			sku.stock += line.quantity;
			sku.sales = Math.max(0, sku.sales - line.quantity);
		}
	}

	private static void addTrack(Order order, long time, String description) {
		addTrack(order, time, order.status, description);
	}

	private static void addTrack(Order order, long time, String status, String description) {
		Track track = new Track();
		track.time = time;
		track.description = description;
		track.status = status;
		order.track.add(track);
	}

	private List<Order> ordersOf(User user) {
		List<Order> list = new ArrayList<Order>();
		for (Order order : orders.values()) {
			if (order.userID.equals(user.userID)) {
				expire(order);
				list.add(order);
			}
		}
		Collections.sort(list, new Comparator<Order>() {
			@Override
			public int compare(Order a, Order b) {
				return Long.compare(b.createTime, a.createTime);
			}
		});
		return list;
	}

	private String timer(Order order) {
		if (order.paymentType.equals("2") && order.status.equals("1") && order.payStatus.equals("1") && order.payDeadline > 0) {
			return "" + Math.max(0, order.payDeadline - System.currentTimeMillis());
		}
		return "0";
	}

	private AllJson savePayConfirmInfo(Request r) {
		User user = session(r, "buyerID");
		List<Order> list = new ArrayList<Order>();
		for (String orderNO : r.get("orderNO").split(",")) {
			Order order = order(user, orderNO.trim());
			// as the order lists offer it: any order not cancelled that is still unpaid by transfer or credit
			require(!order.status.equals("0") && order.payStatus.equals("1")
					&& (order.paymentType.equals("2") || order.paymentType.equals("4")), "404",
					"订单" + order.orderNO + "当前不能付款");
			list.add(order);
		}
		Bank bank = null;
		for (Bank b : seed.banks) {
			if (b.bankID.equals(r.get("bankID"))) {
				bank = b;
			}
		}
		require(bank != null, "509", "请选择收款账户");
		require(!r.files.isEmpty(), "404", "请上传交易凭证");
		List<String> proofs = new ArrayList<String>();
		for (Upload upload : r.files.values()) {
			proofs.add(keep(r, upload));
		}
		long now = System.currentTimeMillis();
		for (Order order : list) {
			if (order.status.equals("1")) {
				order.status = "2";
			}
			order.bankID = bank.bankID;
			order.proofs.addAll(proofs);
			addTrack(order, now, "买家已上传付款凭证（转账至" + bank.bank + "，金额￥" + r.get("totalPrice") + "），等待平台确认收款");
		}
		return reply(new savePayConfirmInfoJson(), OK, "付款凭证已提交，请等待平台确认");
	}

	private searchTimerByOrderNOsJson searchTimerByOrderNOs(Request r) {
		User user = session(r);
		long timer = -1;
		for (String orderNO : r.get("orderNO").split(",")) {
			long left = Long.parseLong(timer(order(user, orderNO.trim())));
			if (left > 0 && (timer < 0 || left < timer)) {
				timer = left;
			}
		}
		searchTimerByOrderNOsData data = new searchTimerByOrderNOsData();
		data.setTimer("" + Math.max(0, timer));
		searchTimerByOrderNOsJson json = ok(new searchTimerByOrderNOsJson());
		json.setData(data);
		return json;
	}

	// ------------------------------------------------------------------ orders

	private List<searchOrderListItemJson> itemJson(Request r, Order order) {
		List<searchOrderListItemJson> list = new ArrayList<searchOrderListItemJson>();
		for (Line line : order.items) {
			Sku sku = skus.get(line.productNO);
			List<searchOrderListItemSpeci> speci = new ArrayList<searchOrderListItemSpeci>();
			for (String[] pair : speci(sku)) {
				searchOrderListItemSpeci row = new searchOrderListItemSpeci();
				row.setSpeciName(pair[0]);
				row.setSpeciValueName(pair[1]);
				speci.add(row);
			}
			searchOrderListItemJson item = new searchOrderListItemJson();
			item.setProductNO(sku.productNO);
			item.setProductName(sku.product.name);
			item.setTitle(sku.product.title);
			item.setPicture(img(r, sku.picture));
			item.setQuantity("" + line.quantity);
			item.setSpeci(speci);
			list.add(item);
		}
		return list;
	}

	private static String payable(Order order) {
		return money(total(order.items).add(new BigDecimal(order.freight)));
	}

	private static String lastLog(Order order) {
		return order.track.get(order.track.size() - 1).description;
	}

	private searchOrderListArray orderRow(Request r, Order order) {
		Shop shop = shops.get(order.shopID);
		searchOrderListArray row = new searchOrderListArray();
		row.setLog(lastLog(order));
		row.setLogisticsName(order.logisticsName);
		row.setLogisticsNO(order.logisticsNO);
		row.setFreight(order.freight);
		row.setPaymentType(order.paymentType);
		row.setPayStatus(order.payStatus);
		row.setOrderType(order.orderType);
		row.setStatus(order.status);
		row.setPayableAmount(payable(order));
		row.setConsigneeName(order.consigneeName);
		row.setCreateTime(time(order.createTime));
		row.setItemJson(itemJson(r, order));
		row.setBuyerID(order.userID);
		row.setOrderNO(order.orderNO);
		row.setShopID(shop.id);
		row.setTimer(timer(order));
		row.setShopName(shop.shopName);
		row.setOperateStatus(order.status);
		row.setTotalPrice(payable(order));
		row.setBusinessID(shop.id);
		row.setSurplusDay(order.surplusDay == null ? "" : "" + order.surplusDay);
		return row;
	}

	private searchOrderListJson searchOrderListByBuyerID(Request r) {
		User user = session(r, "buyerID");
		Set<String> statuses = new HashSet<String>();
		for (String status : r.get("status").split(",")) {
			if (status.trim().length() > 0) {
				statuses.add(status.trim());
			}
		}
		List<Order> list = new ArrayList<Order>();
		for (Order order : ordersOf(user)) {
			if (statuses.isEmpty() || statuses.contains(order.status)) {
				list.add(order);
			}
		}
		List<searchOrderListArray> rows = new ArrayList<searchOrderListArray>();
		for (Order order : page(r, list)) {
			rows.add(orderRow(r, order));
		}
		searchOrderListData data = new searchOrderListData();
		data.setArray(rows);
		searchOrderListJson json = ok(new searchOrderListJson());
		json.setData(data);
		return json;
	}

	private viewOrderDetailJson viewOrderDetail(Request r) {
		User user = session(r);
		Order order = order(user, r.get("orderNO"));
		viewOrderDetailData data = new viewOrderDetailData();
		data.setOrderNO(order.orderNO);
		data.setOrderType(order.orderType);
		data.setStatus(order.status);
		data.setPayStatus(order.payStatus);
		data.setPaymentType(order.paymentType);
		data.setTimer(timer(order));
		data.setCreateTime(time(order.createTime));
		data.setConsigneeName(order.consigneeName);
		data.setConsigneePhone(order.consigneePhone);
		data.setConsigneeAddress(order.consigneeAddress);
		data.setBuyerShopName(user.name);
		data.setBusinessName(shops.get(order.shopID).shopName);
		data.setLogisticsName(order.logisticsName);
		if (order.invoice != null) {
			data.setInvoiceType(order.invoice.invoiceType);
			data.setCollectorName(order.invoice.collectorName);
			data.setAddress(order.invoice.address);
		}
		data.setProductTotal(money(total(order.items)));
		data.setFreight(order.freight);
		data.setPayableAmount(payable(order));
		data.setItemJson(itemJson(r, order));
		viewOrderDetailJson json = ok(new viewOrderDetailJson());
		json.setData(data);
		return json;
	}

	private viewOrderTrackInfoJson viewOrderTrackInfo(Request r) {
		Order order = order(session(r), r.get("orderNO"));
		List<viewOrderTrackInfoLog> log = new ArrayList<viewOrderTrackInfoLog>();
		for (int i = order.track.size() - 1; i >= 0; i--) {
			Track track = order.track.get(i);
			viewOrderTrackInfoLog row = new viewOrderTrackInfoLog();
			row.setClientDescription(track.description);
			row.setOperationTime(time(track.time));
			row.setOperateStatus(track.status);
			row.setOperateID("" + (i + 1));
			log.add(row);
		}
		viewOrderTrackInfoData data = new viewOrderTrackInfoData();
		data.setLog(log);
		viewOrderTrackInfoJson json = ok(new viewOrderTrackInfoJson());
		json.setData(data);
		return json;
	}

	private OrderBackJson orderBack(Order order, String message) {
		OrderBackData data = new OrderBackData();
		data.setOrderNO(order.orderNO);
		data.setStatus(order.status);
		data.setPayStatus(order.payStatus);
		data.setLog(lastLog(order));
		OrderBackJson json = reply(new OrderBackJson(), OK, message);
		json.setData(data);
		return json;
	}

	private OrderBackJson confirmArrival(Request r) {
		Order order = order(session(r, "userid"), r.get("orderNO"));
		require(order.status.equals("4"), "404", "订单当前不能确认收货");
		order.status = "6";
		if (order.paymentType.equals("1")) {
			order.payStatus = "2";
		}
		order.doneTime = System.currentTimeMillis();
		addTrack(order, order.doneTime, "买家已确认收货，订单完成");
		return orderBack(order, "确认收货成功");
	}

	private OrderBackJson cancelOrder(Request r) {
		Order order = order(session(r, "userid"), r.get("orderNO"));
		require((order.status.equals("1") || order.status.equals("3")) && !order.payStatus.equals("2"), "404",
				"订单当前不能取消");
		order.status = "0";
		restock(order);
		addTrack(order, System.currentTimeMillis(), "买家已取消订单");
		return orderBack(order, "订单已取消");
	}

	private OrderBackJson saveRefundInfo(Request r) {
		Order order = order(session(r, "buyerID"), r.get("businessNO"));
		require(order.status.equals("0") && order.payStatus.equals("3"), "404", "订单当前不能申请退款");
		require(r.get("buyerName").length() > 0 && isPhone(r.get("buyerPhone")), "404", "请填写开户人和联系号码");
		require(r.get("account").length() >= 15 && r.get("bank").length() > 0 && r.get("subBank").length() > 0, "404",
				"请检查退款账户");
		order.payStatus = "4";
		order.refund = new HashMap<String, String>();
		for (String key : new String[]{"refundType", "account", "bank", "subBank", "productCount", "refundAmount",
				"buyerName", "buyerPhone"}) {
			order.refund.put(key, r.get(key));
		}
		String account = r.get("account");
		addTrack(order, System.currentTimeMillis(), "买家已申请退款￥" + payable(order) + "，退至" + r.get("bank") + "尾号"
				+ account.substring(account.length() - 4) + "，退款处理中");
		return orderBack(order, "退款申请已提交");
	}

	private OrderBackJson refundConfirm(Request r) {
		Order order = order(session(r), r.get("businessNO"));
		require(order.payStatus.equals("4"), "404", "订单没有待确认的退款");
		order.payStatus = "5";
		addTrack(order, System.currentTimeMillis(), "买家已确认收到退款");
		return orderBack(order, "已确认收款");
	}

	// ------------------------------------------------------------------ after-sale

	private static void addFlow(AfterSale afterSale, long time, String description) {
		Track track = new Track();
		track.time = time;
		track.description = description;
		track.status = afterSale.operateStatus;
		afterSale.flow.add(track);
	}

	/** How many of productNO in order can still go to after-sale: the quantity less every request not rejected or closed. */
	private int canAfterSales(Order order, Line line) {
		int left = line.quantity;
		for (AfterSale afterSale : afterSales.values()) {
			if (afterSale.orderNO.equals(order.orderNO) && afterSale.productNO.equals(line.productNO)
					&& !afterSale.operateStatus.equals("5") && !afterSale.operateStatus.equals("9")) {
				left -= afterSale.amount;
			}
		}
		return Math.max(0, left);
	}

	/** A credit order (type 4) whose payment is not complete can't be returned. */
	private static boolean allowReturn(Order order) {
		return !(order.paymentType.equals("4") && order.payStatus.equals("1"));
	}

	/** The user's finished orders, newest first, whose number or products match keyword. */
	private afterqueryOrderListJson afterqueryOrderList(Request r) {
		User user = session(r, "userid");
		String keyword = r.get("keyword").toLowerCase(Locale.ROOT);
		List<Order> list = new ArrayList<Order>();
		for (Order order : ordersOf(user)) {
			if (!order.status.equals("6")) {
				continue;
			}
			StringBuilder text = new StringBuilder(order.orderNO);
			for (Line line : order.items) {
				text.append(' ').append(skus.get(line.productNO).product.name);
			}
			if (text.toString().toLowerCase(Locale.ROOT).contains(keyword)) {
				list.add(order);
			}
		}
		Collections.sort(list, new Comparator<Order>() {
			@Override
			public int compare(Order a, Order b) {
				return Long.compare(b.doneTime, a.doneTime);
			}
		});
		List<afterqueryOrderListArray> rows = new ArrayList<afterqueryOrderListArray>();
		for (Order order : page(r, list)) {
			List<afterqueryOrderListProducts> lines = new ArrayList<afterqueryOrderListProducts>();
			for (Line line : order.items) {
				Sku sku = skus.get(line.productNO);
				afterqueryOrderListProducts row = new afterqueryOrderListProducts();
				row.setOrderNO(order.orderNO);
				row.setBusinessID(order.shopID);
				row.setProductNO(sku.productNO);
				row.setProductName(sku.product.name);
				row.setClassID(sku.product.classID);
				row.setPicture(img(r, sku.picture));
				row.setUnitPrice(line.price);
				row.setQuantity("" + line.quantity);
				row.setCanAfterSalesAmount("" + canAfterSales(order, line));
				row.setIsHaveUniqueIdentifier(sku.product.uniqueID);
				lines.add(row);
			}
			afterqueryOrderListArray row = new afterqueryOrderListArray();
			row.setIsAllowReturn(allowReturn(order) ? "1" : "0");
			row.setOrderNO(order.orderNO);
			row.setCreateTime(time(order.createTime));
			row.setBusinessID(order.shopID);
			row.setProducts(lines);
			rows.add(row);
		}
		afterqueryOrderListData data = new afterqueryOrderListData();
		data.setArray(rows);
		afterqueryOrderListJson json = ok(new afterqueryOrderListJson());
		json.setData(data);
		return json;
	}

	/** The session user, who must also be the userid and header the after-sale calls post. */
	private User afterSaleUser(Request r) {
		User user = session(r, "userid");
		require(r.get("header").equals(r.header), "601", "登录已失效，请重新登录");
		return user;
	}

	private AllJson createAfterSalesOrder(Request r) {
		User user = afterSaleUser(r);
		Order order = order(user, r.get("orderNO"));
		require(order.status.equals("6"), "404", "订单完成后才能申请售后");
		Line line = null;
		for (Line l : order.items) {
			if (l.productNO.equals(r.get("productNO"))) {
				line = l;
			}
		}
		require(line != null, "509", "订单中没有该商品");
		Product product = skus.get(line.productNO).product;
		String type = r.get("type");
		require(type.equals("1") || type.equals("2") || type.equals("3"), "509", "请选择服务类型");
		require(!type.equals("2") || allowReturn(order), "404", "该信用支付订单未完成支付，无法发起退货");
		int amount = number(r.get("amount"), "数量");
		require(amount > 0 && amount <= canAfterSales(order, line), "404", "最多可申请" + canAfterSales(order, line) + "个");
		String identifiers = r.get("uniqueIdentifiers");
		if (product.uniqueID.equals("1")) {
			int count = 0;
			for (String identifier : identifiers.split(",")) {
				if (identifier.trim().length() > 0) {
					count++;
				}
			}
			require(count == amount, "404", "请填写每件商品的唯一标识符");
		}
		require(r.get("description").length() > 0, "404", "请描述详细问题");
		require(r.get("consigneeName").length() > 0 && isPhone(r.get("consigneePhone"))
				&& r.get("consigneeAddress").length() > 0, "404", "请填写联系人和收货地址");
		if (type.equals("2")) {
			require(r.get("account").length() > 0 && r.get("subBank").length() > 0 && r.get("bank").length() > 0
					&& r.get("accountHolder").length() > 0, "404", "请填写退款账户");
		}
		require(r.files.size() <= 3, "404", "最多上传3张图片");
		AfterSale afterSale = new AfterSale();
		afterSale.afterSalesNO = "SH" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date())
				+ String.format(Locale.ROOT, "%06d", ++nextAfterSale);
		afterSale.userID = user.userID;
		afterSale.orderNO = order.orderNO;
		afterSale.productNO = line.productNO;
		afterSale.type = type;
		afterSale.amount = amount;
		afterSale.operateStatus = "1";
		afterSale.description = r.get("description");
		afterSale.uniqueIdentifiers = identifiers;
		afterSale.consigneeName = r.get("consigneeName");
		afterSale.consigneePhone = r.get("consigneePhone");
		afterSale.consigneeAddress = r.get("consigneeAddress");
		afterSale.account = r.get("account");
		afterSale.bank = r.get("bank");
		afterSale.subBank = r.get("subBank");
		afterSale.accountHolder = r.get("accountHolder");
		afterSale.createTime = System.currentTimeMillis();
		for (Upload upload : r.files.values()) {
			afterSale.pictures.add(keep(r, upload));
		}
		addFlow(afterSale, afterSale.createTime, "买家提交" + AFTER_SALE_TYPE[Integer.parseInt(type)] + "申请");
		afterSales.put(afterSale.afterSalesNO, afterSale);
		return reply(new AllJson(), OK, "售后申请已提交");
	}

	private List<AfterSale> afterSalesOf(User user) {
		List<AfterSale> list = new ArrayList<AfterSale>();
		for (AfterSale afterSale : afterSales.values()) {
			if (afterSale.userID.equals(user.userID)) {
				list.add(afterSale);
			}
		}
		Collections.sort(list, new Comparator<AfterSale>() {
			@Override
			public int compare(AfterSale a, AfterSale b) {
				return Long.compare(b.createTime, a.createTime);
			}
		});
		return list;
	}

	private queryAfterSalesListJson queryAfterSalesList(Request r) {
		User user = session(r, "userid");
		List<queryAfterSalesListArray> rows = new ArrayList<queryAfterSalesListArray>();
		for (AfterSale afterSale : page(r, afterSalesOf(user))) {
			Shop shop = shops.get(orders.get(afterSale.orderNO).shopID);
			queryAfterSalesListArray row = new queryAfterSalesListArray();
			row.setAfterSalesNO(afterSale.afterSalesNO);
			row.setCreateTime(time(afterSale.createTime));
			row.setProductName(skus.get(afterSale.productNO).product.name);
			row.setTypeDesc(AFTER_SALE_TYPE[Integer.parseInt(afterSale.type)]);
			row.setAmount("" + afterSale.amount);
			row.setStatusDesc(AFTER_SALE_STATUS[Integer.parseInt(afterSale.operateStatus)]);
			row.setOperateStatus(afterSale.operateStatus);
			row.setBusinessName(shop.shopName);
			row.setBusinessPhone(shop.phone);
			row.setBusinessAddress(areaText(shop.provinceID, shop.cityID, shop.countyID, shop.streetID) + shop.address);
			rows.add(row);
		}
		queryAfterSalesListData data = new queryAfterSalesListData();
		data.setArray(rows);
		queryAfterSalesListJson json = ok(new queryAfterSalesListJson());
		json.setData(data);
		return json;
	}

	private queryAfterSalesCountJson queryAfterSalesCount(Request r) {
		queryAfterSalesCountData data = new queryAfterSalesCountData();
		data.setTotal("" + afterSalesOf(session(r, "userid")).size());
		queryAfterSalesCountJson json = ok(new queryAfterSalesCountJson());
		json.setData(data);
		return json;
	}

	private AfterSale afterSale(User user, String afterSalesNO) {
		AfterSale afterSale = afterSales.get(afterSalesNO);
		require(afterSale != null && afterSale.userID.equals(user.userID), "509", "服务单不存在");
		return afterSale;
	}

	private queryAfterSalesFlowHistoryJson queryAfterSalesFlowHistory(Request r) {
		AfterSale afterSale = afterSale(session(r), r.get("afterSalesNO"));
		List<queryAfterSalesFlowHistoryArray> array = new ArrayList<queryAfterSalesFlowHistoryArray>();
		for (int i = afterSale.flow.size() - 1; i >= 0; i--) {
			queryAfterSalesFlowHistoryArray row = new queryAfterSalesFlowHistoryArray();
			row.setStatusDesc(afterSale.flow.get(i).description);
			row.setOperateTime(time(afterSale.flow.get(i).time));
			array.add(row);
		}
		queryAfterSalesFlowHistoryData data = new queryAfterSalesFlowHistoryData();
		data.setStatusDesc(AFTER_SALE_STATUS[Integer.parseInt(afterSale.operateStatus)]);
		data.setCloseRemark(afterSale.operateStatus.equals("9") ? afterSale.closeRemark : null);
		data.setRejectRemark(afterSale.operateStatus.equals("5") ? afterSale.rejectRemark : null);
		data.setArray(array);
		queryAfterSalesFlowHistoryJson json = ok(new queryAfterSalesFlowHistoryJson());
		json.setData(data);
		return json;
	}

	private AllJson cancelAfterSalesList(Request r) {
		AfterSale afterSale = afterSale(afterSaleUser(r), r.get("afterSalesNO"));
		require("123".contains(afterSale.operateStatus), "404", "服务单当前不能取消");
		afterSale.operateStatus = "9";
		afterSale.closeRemark = "买家取消申请";
		addFlow(afterSale, System.currentTimeMillis(), "服务单已关闭：买家取消申请");
		return reply(new AllJson(), OK, "售后申请已取消");
	}

	private AllJson sendProduct(Request r) {
		AfterSale afterSale = afterSale(afterSaleUser(r), r.get("afterSalesNO"));
		require(afterSale.operateStatus.equals("2"), "404", "服务单当前不能寄回商品");
		require(r.get("logisticsName").length() > 0 && r.get("logisticsNO").length() > 0, "404", "请填写物流公司和运单号");
		afterSale.operateStatus = "3";
		afterSale.logisticsName = r.get("logisticsName");
		afterSale.logisticsNO = r.get("logisticsNO");
		addFlow(afterSale, System.currentTimeMillis(), "买家已寄回商品，" + afterSale.logisticsName + " " + afterSale.logisticsNO);
		return reply(new AllJson(), OK, "发货成功");
	}

	private AllJson confirmGet(Request r) {
		AfterSale afterSale = afterSale(afterSaleUser(r), r.get("afterSalesNO"));
		require(afterSale.operateStatus.equals("7"), "404", "服务单当前不能确认收货");
		afterSale.operateStatus = "8";
		addFlow(afterSale, System.currentTimeMillis(), "买家已确认收货，服务完成");
		return reply(new AllJson(), OK, "确认收货成功");
	}
}

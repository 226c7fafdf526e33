package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in backend (see StubServer). The records the backend keeps in memory.
 */
final class Model {

    private Model() {
    }

    /** A registered user. Passwords are kept as salted SHA-256. */
    static final class User {
        long userId;
        int areaId;
        String phone;
        String passwordSalt;
        String passwordHash;
        int sex;
        int isverify = -1;
        int isFree;
        int isState = 1;
        int level = 1;
        String email = "";
        String fpsReference;
        String bankReference;
        String xptReference;
        String googleSecret;
        String pendingGoogleSecret;
        String recommenderCode;
        Long referrerId;
        String emailDailyStatement = "0";
        String playerId = "";
        String createdAt;
        String updatedAt;
        /** Until when a Google binding is allowed: set by a checked SMS code or by unbinding. */
        long googleChangeUntil;
        final Map<Integer, Balance> balances = new HashMap<>();
        final List<LoginRecord> logins = new ArrayList<>();
        final List<Message> messages = new ArrayList<>();
        Kyc kyc;
        GoogleReset googleReset;

        boolean googleBound() {
            return googleSecret != null;
        }
    }

    static final class Balance {
        BigDecimal use = BigDecimal.ZERO;
        BigDecimal lock = BigDecimal.ZERO;
    }

    static final class LoginRecord {
        String addTime;
        String ip;
        String type;
    }

    static final class Message {
        String time;
        String title;
        String body;
        String type;
    }

    /** A real-name submission with its three photos. */
    static final class Kyc {
        String lastName;
        String firstName;
        int sex;
        String idNumber;
        final Map<String, String> photoIds = new HashMap<>();
        String submittedAt;
    }

    /** A lost-authenticator request with its photo, waiting for review. */
    static final class GoogleReset {
        String photoId;
        String submittedAt;
        String state = "pending";
    }

    /** A session token. One live token per user; a later login replaces the earlier one. */
    static final class Token {
        String value;
        long userId;
        long expiresAt;
        /** "live", "replaced" or "logged_out". */
        String state = "live";
    }

    /** A one-time SMS or e-mail code. */
    static final class OneTimeCode {
        String code;
        long expiresAt;
    }

    static final class Coin {
        int wid;
        String symbol;
        /** "1" fiat (HKD), "2" crypto. */
        String vCoin;
        int decimals;
        BigDecimal feeRatio;
        BigDecimal minFee;
        BigDecimal maxFee;
        BigDecimal minWithdraw;
        BigDecimal minDeposit;
        /** HKD price when the coin has no trading pair. */
        BigDecimal refPrice;
        String addressPrefix;
        boolean destTag;
        String depositNote;
    }

    /** A trading pair quoted in HKD; its wid is the wid of its base coin. */
    static final class Pair {
        int wid;
        String name;
        int tradeType;
        int decimalTrade;
        int state = 1;
        boolean featured;
        BigDecimal openPrice;
        BigDecimal lastPrice;
    }

    /**
     * An order. type 1 market buy, 2 market sell (the trade screen's first tab, at the quoted
     * price), 3 limit buy, 4 limit sell (its second tab). status -1 open, 0
     * open and partly filled, 1 filled, 2 cancelled, -2 cancelled after a partial fill.
     */
    static final class Order {
        int id;
        long userId;
        int pairWid;
        int type;
        BigDecimal price;
        BigDecimal amount;
        BigDecimal executed = BigDecimal.ZERO;
        BigDecimal filledValue = BigDecimal.ZERO;
        BigDecimal fee = BigDecimal.ZERO;
        BigDecimal received = BigDecimal.ZERO;
        /** What is still locked for this order: HKD for a buy, the base coin for a sell. */
        BigDecimal locked;
        int status = -1;
        String addTime;
        long seq;

        boolean buy() {
            return type == 1 || type == 3;
        }

        boolean market() {
            return type == 1 || type == 2;
        }

        boolean open() {
            return status == -1 || status == 0;
        }
    }

    /**
     * A deposit (type "1"), withdrawal ("2") or reward ("3"). status "0" pending, "1" done, "2"
     * rejected, "3" cancelled.
     */
    static final class Record {
        int id;
        long userId;
        int wid;
        String type;
        /** "fps", "bank", "xpt" or "chain". */
        String channel;
        BigDecimal amount;
        BigDecimal fee = BigDecimal.ZERO;
        String status = "0";
        String addTime;
        String auditTime = "";
        String txnId = "-";
        String address = "";
        String cardNumber = "";
        String destTag = "";
        String remark = "";
        String voucherId;
        long createdMillis;
    }
}

/*
 * STAND-IN helper: the back-end stand-in's account calls: mobile OTP and SSO login (OTP or
 * password), forgot/set/change password, logout, user profile get/update, avatars, gamer-name
 * check, e-mail and mobile OTP, billing address, profile image. Each OTP is made per request and
 * written to the log; login checks it and issues the sessionid cookie, the jwt and the CDN token.
 * Passwords arrive encrypted with "en": 1 (the app's AppUtils.encrypt) or plain; the stand-in keeps and compares them plain
 * (decrypted with the app's AppUtils.decrypt).
 */
package stubs.backend

object RoutesAccount {
    private const val DAY = 24 * 3600

    fun register(r: Router, s: Store) {
        // mobile OTP (compose login): success.token goes back in the "token" header of the login call
        r.post("api/v1/nonjiosession/otp/send") { c, _ ->
            val mobile = mobile(c) ?: throw HttpError(400, "msisdn required")
            s.otp(mobile)
            val token = s.token(24)
            s.state.computeIfAbsent("otp_tokens") { java.util.concurrent.ConcurrentHashMap<String, String>() }.obj()[token] = mobile
            linkedMapOf("success" to linkedMapOf("code" to "200", "msg" to "OTP sent to $mobile", "token" to token))
        }
        // SSO login: with OTP (header token + msisdn + otp) or with gamer name / mobile and password
        r.post("api/v1/accounts/sso/login") { c, _ ->
            val user = if (c.header("token") != null && c.param("otp") != null) {
                val mobile = s.state["otp_tokens"]?.obj()?.get(c.header("token")) as String? ?: throw HttpError(401, "OTP request expired")
                if (mobile != mobile(c)) throw HttpError(401, "OTP was sent to another number")
                checkOtp(s, mobile, c.param("otp"))
                s.table("users").firstOrNull { it["mobile"] == mobile } ?: newUser(s, mobile)
            } else {
                passwordUser(s, c)
            }
            loginReply(s, user, linkedMapOf("status" to "success", "message" to "Login successful", "payload" to payload(s, user)))
        }
        // old SSO login (account/session/LoginApiService): the same by password
        r.post("account/sso_login") { c, _ ->
            val user = passwordUser(s, c)
            loginReply(s, user, linkedMapOf("status" to "success", "message" to "Login successful", "payload" to payload(s, user)))
        }
        // esports-style OTP login (app/common/data/AuthOtpApi)
        r.post("api/v1/arenaUser/oauthArena/lnMobileOtp") { c, _ ->
            val mobile = mobile(c) ?: throw HttpError(400, "mobile required")
            s.otp(mobile)
            linkedMapOf("status" to true, "detail" to "OTP sent")
        }
        r.post("api/v1/arenaUser/oauthArena/validateLnMobileOtp") { c, _ ->
            val mobile = mobile(c) ?: throw HttpError(400, "phone required")
            if (s.otps[mobile] == null || s.otps[mobile] != c.param("otp")?.trim()) return@post Reply.json(linkedMapOf("status" to false, "detail" to "Invalid OTP"), 400)
            s.otps.remove(mobile)
            val user = s.table("users").firstOrNull { it["mobile"] == mobile } ?: newUser(s, mobile)
            loginReply(s, user, linkedMapOf("status" to true, "detail" to "Login successful"))
        }

        // forgot password: OTP to the mobile, check it, set the new password
        r.post("api/v1/arenaUser/validateMobileForget") { c, _ ->
            val mobile = mobile(c) ?: throw HttpError(400, "phone required")
            if (s.table("users").none { it["mobile"] == mobile }) return@post Reply.json(linkedMapOf("status" to false, "detail" to "Mobile number not registered"), 400)
            s.otp(mobile)
            linkedMapOf("status" to true, "detail" to "OTP sent")
        }
        r.post("api/v1/arenaUser/forgotValidateOtp") { c, _ ->
            val mobile = mobile(c) ?: throw HttpError(400, "phone required")
            val ok = s.otps[mobile] != null && s.otps[mobile] == c.param("otp")?.trim()
            Reply.json(linkedMapOf<String, Any?>("status" to ok, "mobile_verified" to ok, "detail" to if (ok) "OTP verified" else "Invalid OTP").apply { if (!ok) put("error", linkedMapOf("msg" to "Invalid OTP")) }, if (ok) 200 else 400)
        }
        r.post("api/v1/arenaUser/forgotPasswordChange") { c, _ ->
            val mobile = mobile(c) ?: throw HttpError(400, "phone required")
            checkOtp(s, mobile, c.param("otp"))
            val user = s.table("users").firstOrNull { it["mobile"] == mobile } ?: throw HttpError(400, "Mobile number not registered")
            user["password"] = password(c, "password") ?: throw HttpError(400, "password required")
            linkedMapOf("status" to true, "detail" to "Password changed")
        }
        r.post("api/v1/arenaUser/oauthArena/{sub_id}/setPassword") { c, p ->
            val user = s.sessionUser(c) ?: throw HttpError(401, "login required")
            if (user["subscriber_id"] != p[0]) throw HttpError(403, "not your account")
            user["password"] = password(c, "password") ?: password(c, "new_password") ?: throw HttpError(400, "password required")
            linkedMapOf("status" to true, "detail" to "Password set")
        }
        r.post("api/v1/arenaUser/oauthArena/{sub_id}/changePassword") { c, p ->
            val user = s.user(c)
            if (user["subscriber_id"] != p[0]) throw HttpError(403, "not your account")
            if (user["password"] == null || user["password"] != password(c, "old_password")) return@post Reply.json(linkedMapOf("status" to "failure", "message" to "Old password is wrong"), 400)
            user["password"] = password(c, "new_password") ?: throw HttpError(400, "new_password required")
            linkedMapOf("status" to "success", "message" to "Password changed")
        }
        r.post("account/sso_logout") { c, _ ->
            val sid = c.cookie("sessionid") ?: c.header("sessionid")
            val user = sid?.let { s.sessions.remove(it) } ?: s.state["last_user"] as Obj?
            if (user != null && s.state["last_user"] === user) s.state.remove("last_user")
            Reply.json(linkedMapOf("status" to "success", "message" to "Logged out", "ispasschange" to false),
                headers = listOf("Set-Cookie" to "sessionid=; Max-Age=0; Path=/"))
        }

        // profile
        r.get("user_profile") { c, _ -> profile(s, s.user(c)) }
        r.post("user_profile") { c, _ ->
            val user = s.user(c)
            for ((k, v) in c.fields) when (k) {
                "full_name", "gender", "dob", "email", "gamer_name", "alias", "bio", "age_group", "state_id", "state_name" -> {
                    if (k == "email" && v != user["email"]) user["email_verified"] = false
                    user[k] = v
                }
            }
            linkedMapOf("status" to "Success", "message" to "Profile updated", "ispasschange" to false)
        }
        r.get("account/get_avatar") { _, _ -> s.data["avatars"] }
        r.post("profile_image_upload") { c, _ ->
            val user = s.user(c)
            val avatar = s.table("avatars").firstOrNull { it["id"].toString() == c.param("avatar_id")?.removeSuffix(".0") }
                ?: throw HttpError(400, "unknown avatar")
            user["avatar_id"] = avatar["id"]
            user["profile_image"] = avatar["available_images"].obj()[c.param("image_dimension") ?: "100X100"] ?: avatar["available_images"].obj()["100X100"]
            linkedMapOf("status" to "Success", "message" to "Profile image updated", "ispasschange" to false)
        }
        r.get("api/v1/gamer/name/{name}") { c, p ->
            val user = s.user(c)
            val name = p[0].trim()
            val taken = s.data["taken_gamer_names"].list().any { it.toString().equals(name, true) } ||
                s.table("users").any { it !== user && it["gamer_name"].toString().equals(name, true) }
            when {
                name.length < 3 -> linkedMapOf("status" to "failure", "message" to "Gamer name is too short")
                taken -> linkedMapOf("status" to "failure", "message" to "Gamer name is already taken")
                else -> {
                    user["gamer_name"] = name
                    user["gamernm_lupdate_date"] = java.time.LocalDate.now().toString()
                    linkedMapOf("status" to "Success", "message" to "Gamer name updated", "ispasschange" to false)
                }
            }
        }
        r.post("update/user_address") { c, _ ->
            val user = s.user(c)
            val address = user.getOrPut("address") { LinkedHashMap<String, Any?>() }.obj()
            for ((k, v) in c.fields) if (k in listOf("addressType", "address", "pincode", "city", "state", "country")) address[k] = v
            linkedMapOf("status" to "success", "message" to "Address updated", "full_address" to address)
        }

        // e-mail and mobile verification by OTP
        r.post("api/v1/emailOtp") { c, _ ->
            val email = c.param("email") ?: c.param("emailid") ?: throw HttpError(400, "email required")
            s.otp(email)
            val u = s.userOrNull(c)
            linkedMapOf("status" to true, "detail" to "OTP sent to $email", "mobile_verified" to (u?.get("mobile_verified") ?: false), "email_verified" to false)
        }
        r.post("api/v1/validateEmailOtp") { c, _ ->
            val email = c.param("email") ?: c.param("emailid") ?: throw HttpError(400, "email required")
            val u = s.user(c)
            val ok = s.otps[email] != null && s.otps[email] == c.param("otp")?.removeSuffix(".0")?.trim()
            if (ok) { s.otps.remove(email); u["email"] = email; u["email_verified"] = true }
            Reply.json(linkedMapOf("status" to ok, "email_verified" to ok, "detail" to if (ok) "E-mail verified" else "Invalid OTP",
                "mobile_verified" to u["mobile_verified"]), if (ok) 200 else 400)
        }
        r.post("api/v1/validateMobileSendOtp") { c, _ ->
            val mobile = mobile(c) ?: throw HttpError(400, "mobile required")
            s.otp(mobile)
            linkedMapOf("status" to true, "detail" to "OTP sent to $mobile", "mobile_verified" to false, "email_verified" to (s.userOrNull(c)?.get("email_verified") ?: false))
        }
        r.post("api/v1/validateOtp") { c, _ ->
            val mobile = mobile(c) ?: throw HttpError(400, "mobile required")
            val u = s.user(c)
            val ok = s.otps[mobile] != null && s.otps[mobile] == c.param("otp")?.removeSuffix(".0")?.trim()
            if (ok) { s.otps.remove(mobile); u["mobile"] = mobile; u["mobile_verified"] = true }
            Reply.json(linkedMapOf("status" to ok, "email_verified" to u["email_verified"], "detail" to if (ok) "Mobile verified" else "Invalid OTP",
                "mobile_verified" to ok), if (ok) 200 else 400)
        }
    }

    fun mobile(c: Call): String? = (c.param("msisdn") ?: c.param("mobile") ?: c.param("phone"))?.trim()?.takeLast(10)?.takeIf { it.isNotEmpty() }

    /** A password field as typed: decrypted when the body says "en": 1. */
    private fun password(c: Call, name: String): String? = c.param(name)?.let { if (c.param("en") == "1") app.ui.AppUtils.decrypt(it) else it }

    private fun checkOtp(s: Store, to: String, otp: String?) {
        if (s.otps[to] == null || s.otps[to] != otp?.removeSuffix(".0")?.trim()) throw HttpError(401, "Invalid OTP")
        s.otps.remove(to)
    }

    private fun passwordUser(s: Store, c: Call): Obj {
        val name = c.param("gamer_name") ?: c.param("username") ?: mobile(c) ?: throw HttpError(400, "user name required")
        val user = s.table("users").firstOrNull { it["gamer_name"].toString().equals(name, true) || it["mobile"] == name || it["username"] == name }
            ?: throw HttpError(401, "Invalid user name or password")
        if (user["password"] == null || user["password"] != password(c, "password")) throw HttpError(401, "Invalid user name or password")
        return user
    }

    private fun newUser(s: Store, mobile: String): Obj {
        val users = s.table("users")
        val n = 7000000001L + users.size
        val user = linkedMapOf<String, Any?>("id" to users.size + 1, "subscriber_id" to n.toString(), "psubid" to (n + 1000000000L).toString(),
            "username" to n.toString(), "mobile" to mobile, "email" to "", "email_verified" to false, "mobile_verified" to true,
            "gamer_name" to "", "full_name" to "", "dob" to null, "gender" to null, "profile_image" to "", "password" to null,
            "favorites" to ArrayList<Any?>(), "recently_played" to ArrayList<Any?>(), "active_plan" to null, "crowns" to 0,
            "created_at" to java.time.Instant.now().toString())
        users.add(user)
        return user
    }

    /** A logged-in session: the sessionid cookie (30 days), remembered as the device's last login. */
    fun loginReply(s: Store, user: Obj, body: Obj): Reply {
        val sid = s.newSession(user)
        s.state["last_user"] = user
        s.log("LOGIN ${user["subscriber_id"]} session issued")
        return Reply.json(body, headers = listOf("Set-Cookie" to "sessionid=$sid; Max-Age=${30 * DAY}; Path=/; HttpOnly"))
    }

    /** The login payload (models/login/Payload and account/session/SessionPayload read the same keys). */
    fun payload(s: Store, u: Obj): Obj {
        val cdn = s.token(32)
        return linkedMapOf("subscriber_id" to u["subscriber_id"], "psubid" to u["psubid"], "username" to u["username"], "alias" to u["alias"],
            "gamer_name" to u["gamer_name"], "full_name" to u["full_name"], "email" to u["email"], "email_verified" to u["email_verified"],
            "favorites" to u.favourites().map { it.toString() }, "recently_played" to u["recently_played"].list().map { it.toString() },
            "topics" to ArrayList<Any?>(), "jwt_token" to s.issueToken(u), "cdn_token" to cdn, "token_expire" to DAY,
            "cdn_dict" to linkedMapOf("cdn_token" to cdn, "token_expire" to DAY), "isPasswordSet" to (u["password"] != null),
            "accepted_tnc_ver" to 1.0, "accepted_disc_ver" to "1", "paid_games" to u.getOrPut("purchases") { ArrayList<Any?>() }.list().map { it.toString() },
            "profile_image" to u["profile_image"], "subscription_status" to if (u["active_plan"] != null) listOf("ACTIVE") else ArrayList<Any?>())
    }

    /** compose ProfileResponse / models/profile/ProfileModel: user, user_profile, age_group_list. */
    fun profile(s: Store, u: Obj): Obj {
        val names = u["full_name"].toString().split(' ')
        return linkedMapOf(
            "age_group_list" to s.data["age_groups"],
            "user" to linkedMapOf("subscriber_id" to u["subscriber_id"], "first_name" to names.first(), "middle_name" to "",
                "last_name" to names.drop(1).joinToString(" "), "display_name" to u["gamer_name"], "full_name" to u["full_name"],
                "fullname" to u["full_name"], "username" to u["username"], "email" to u["email"],
                "favorites" to u.favourites().joinToString(","), "last_played" to u["recently_played"].list().firstOrNull()?.toString()),
            "user_profile" to linkedMapOf("age_group" to u["age_group"], "alias" to u["alias"], "bio" to u["bio"], "cover_image" to "",
                "cover_img" to "", "created_at" to u["created_at"], "dob" to u["dob"], "email" to u["email"],
                "email_verified" to u["email_verified"], "gamer_name" to u["gamer_name"], "gamernm_lupdate_date" to u["gamernm_lupdate_date"],
                "gender" to u["gender"], "imsi_no" to encryptedMobile(u["mobile"]), "isPasswordSet" to if (u["password"] != null) 1 else 0,
                "partner_id" to u["psubid"], "profile_image" to u["profile_image"], "state_id" to u["state_id"], "state_name" to u["state_name"],
                "subscriber_id" to u["subscriber_id"], "updated_at" to u["created_at"], "mobile_verified" to if (u["mobile_verified"] == true) 1 else 0,
                "carrier_info" to 1, "address_info" to if (u["address"] != null) 1 else 0,
                "full_address" to (u["address"] ?: linkedMapOf<String, Any?>()), "cdn_dict" to null))
    }

    /** imsi_no as the server sends it: the mobile number AES-encrypted with the app's key and IV, Base64 (app.ui.AppUtils.decrypt reads it). */
    private fun encryptedMobile(mobile: Any?): String? = mobile?.let {
        val c = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding")
        c.init(javax.crypto.Cipher.ENCRYPT_MODE, javax.crypto.spec.SecretKeySpec("AES_KEY_PLACEHOLDER_0123456789AB".toByteArray(), "AES"),
            javax.crypto.spec.IvParameterSpec("AES_IV_PLACEHOLD".toByteArray()))
        java.util.Base64.getEncoder().encodeToString(c.doFinal(it.toString().toByteArray()))
    }
}

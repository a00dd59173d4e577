/*
 * Keeps one shared registry of pluggable social agents and routes the app's calls to them by an
 * integer agent type. The first init() call loads agent class names from configured XML entries.
 * It instantiates each class that extends SocialAgent and adds an agent to the list only after
 * that agent's own init reports ready through a callback. It also picks a default type from an
 * asset XML file. Lifecycle events go to every registered agent, while login, share, invite and
 * user-info requests go to the first agent of the matching type, mostly on PlatformExecutor.
 */
package com.obnovia.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ozs.qp.SocialAgent;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import app.core.tracking.SocialResult;
import app.core.tracking.WxConfigCallback;
import app.core.tracking.ParamsCallback;
import app.core.platform.sdk.config.PlatformConfig;
import app.core.platform.sdk.context.AppContextHolder;
import app.core.platform.util.common.PlatformExecutor;
import app.core.platform.util.common.ConfigReader;
import com.xiaomi.onetrack.util.Logger2;
import ObvoLix.model.bridge.TaggedArgs;
import org.greenrobot.eventbus.EventBus;

public class SocialManager
{
	/**
	 * Created lazily by getInstance() on first use; each static entry point and every inner
	 * runnable goes through it, so all callers share one agent list.
	 */
	private static SocialManager instance = null;
	/**
	 * Callbacks waiting for the app id; stays null until registerWxConfigCallback() first runs,
	 * and entries are removed as soon as they are served.
	 */
	private CopyOnWriteArrayList<WxConfigCallback> wxConfigCallbacks;

	/**
	 * Volatile so an id written by setWxAppid() on one thread is seen by
	 * registerWxConfigCallback() on another without locking.
	 */
	private volatile String wxAppid;
	/**
	 * Holds only agents whose init callback has already run, so a configured class that never
	 * signals readiness is never found by getAgent().
	 */
	private List<SocialAgent> agents = new ArrayList<>();

	/**
	 * Set inside init() before any loading happens, so later calls return at once even if loading
	 * or parsing failed.
	 */
	private boolean initialized = false;
	/**
	 * Stays 0 until init() runs; init then sets it to 1, or to 2, 3 or 4 from the asset file.
	 */
	private int defaultAgentType = 0;
	/**
	 * Static and cleared on every loadAgentConfig() call; it only bridges that method and the
	 * registration loop in init().
	 */
	private final static List<String> agentClassNames = new ArrayList<String>() {};
	
	private void dispatchWxAppid()
	{
		// Locked on the class rather than the instance, so this lock is separate from the one
		// init() uses.
		synchronized(SocialManager.class)
		{
			if(wxConfigCallbacks == null || wxConfigCallbacks.size() == 0)
			{
				Logger2.warn(HexDecryptUtils.decrypt(new byte[] {},170),HexDecryptUtils.decrypt(new byte[] {},203));
				return;
			}
			// Removing while iterating works because a CopyOnWriteArrayList iterator walks a
			// snapshot; each callback is served once and then dropped. Callbacks receive whatever
			// value wxAppid holds, even an empty one.
			for(WxConfigCallback cb:wxConfigCallbacks)
			{
				cb.onWxAppId(wxAppid);
				wxConfigCallbacks.remove(cb);
			}
		}
	}

	// Collects the agent class names from the XML entries of the configured file
	private void loadAgentConfig(Context context)
	{
		Logger2.log(HexDecryptUtils.decrypt(new byte[] {},97),Base64DecryptUtils.decrypt(new byte[] {},1));
		if(context == null)
			return;
		// Cleared first so a second load replaces the earlier names instead of appending
		// duplicates.
		agentClassNames.clear();
		try
		{
			final String fileName = PlatformConfig.getInstance().getString(Base64DecryptUtils.decrypt(new byte[] {},77));
			Logger2.log(HexDecryptUtils.decrypt(new byte[] {},238),HexDecryptUtils.decrypt(new byte[] {},143) + fileName);
			// The returned entries are XML snippets, not bare class names; a null or empty result
			// leaves agentClassNames empty and init() registers nothing.
			final List<String> ret = ConfigReader.parseClassNames(context,fileName);
			Logger2.log(Base64DecryptUtils.decrypt(new byte[] {},155),Base64DecryptUtils.decrypt(new byte[] {},141) + ret);
			if(ret == null || ret.size() == 0)
			{
				return;
			}
			for(String name:ret)
			{
				// Each entry is parsed as a standalone XML document from its own bytes. A parse
				// error jumps to the catch blocks and ends the loop, so entries after a bad one
				// are not read.
				Element top = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(name.getBytes())).getDocumentElement();
				if(top == null)
					continue;
				Logger2.log(Base64DecryptUtils.decrypt(new byte[] {},225),HexDecryptUtils.decrypt(new byte[] {},17));
				// Only the first matching child element counts; an entry without it is skipped.
				Element cls = (Element)top.getElementsByTagName(HexDecryptUtils.decrypt(new byte[] {},100)).item(0);
				if(cls == null)
					continue;
				agentClassNames.add(cls.getTextContent());
				Logger2.log(HexDecryptUtils.decrypt(new byte[] {},58),Base64DecryptUtils.decrypt(new byte[] {},118) + cls.getTextContent());
			}
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		catch(ParserConfigurationException e)
		{
			e.printStackTrace();
		}
		catch(SAXException e)
		{
			e.printStackTrace();
		}
		finally
		{
			Logger2.log(HexDecryptUtils.decrypt(new byte[] {},110),Base64DecryptUtils.decrypt(new byte[] {},93));
		}
	}

	// Instantiates the named agent class and adds it once it reports being ready
	private void registerAgent(String className)
	{
		Logger2.log(HexDecryptUtils.decrypt(new byte[] {},131),Base64DecryptUtils.decrypt(new byte[] {},206) + className);
		if(className == null)
			return;
		// Candidates are loaded through this class's own class loader and must be SocialAgent or a
		// subtype; other classes are ignored without error.
		Class<?> baseClass = SocialAgent.class;
		ClassLoader cl = getClass().getClassLoader();
		try
		{
			Class<?> c = cl.loadClass(className);
			if(baseClass.isAssignableFrom(c))
			{
				// Needs a public no-argument constructor; any failure here or in loading goes to
				// the empty catch, and that class stays unregistered.
				final SocialAgent agent = (SocialAgent)c.newInstance();
				Logger2.log(HexDecryptUtils.decrypt(new byte[] {},207),Base64DecryptUtils.decrypt(new byte[] {},200));
				// Registration is deferred: the agent becomes visible to getAgent() only when it
				// runs this runnable, which may happen after init() has returned.
				agent.init(AppContextHolder.getInstance().getContext(),new Runnable() {
					@Override
					public void run()
					{
						String str = Base64DecryptUtils.decrypt(new byte[] {},92) + className;
						Logger2.log(Base64DecryptUtils.decrypt(new byte[] {},133),str);
						agents.add(agent);
					}
				});
			}
		}
		catch(Exception e)
		{
		}
	}

	/**
	 * Lazy creation without locking; the first caller creates the shared object.
	 */
	public static SocialManager getInstance()
	{
		if(instance == null)
			instance = new SocialManager();
		return instance;
	}

	/**
	 * This and the other lifecycle forwarders reach only agents already registered, so events that
	 * arrive before registration finishes are not replayed.
	 */
	public void activityOnActivityResult(Activity activity,int requestCode,int resultCode,Intent data)
	{
		for(SocialAgent agent:agents)
			agent.onActivityResult(activity,requestCode,resultCode,data);
	}

	public void activityOnConfigurationChanged(Activity activity,Configuration newConfig)
	{
		for(SocialAgent agent:agents)
			agent.onConfigurationChanged(activity,newConfig);
	}

	public void activityOnCreate(Activity activity)
	{
		// Runs the one-time setup first, so agents that become ready synchronously during init
		// also receive this onCreate.
		init();
		for(SocialAgent agent:agents)
			agent.onCreate(activity);
	}

	public void activityOnDestroy(Activity activity)
	{
		for(SocialAgent agent:agents)
			agent.onDestroy(activity);
	}

	public void activityOnNewIntent(Activity activity,Intent intent)
	{
		for(SocialAgent agent:agents)
			agent.onNewIntent(activity,intent);
	}

	public void activityOnPause(Activity activity)
	{
		for(SocialAgent agent:agents)
			agent.onPause(activity);
	}

	public void activityOnRestart(Activity activity)
	{
		for(SocialAgent agent:agents)
			agent.onRestart(activity);
	}

	public void activityOnResume(Activity activity)
	{
		for(SocialAgent agent:agents)
			agent.onResume(activity);
	}

	public void activityOnSaveInstanceState(Activity activity,Bundle outState)
	{
		for(SocialAgent agent:agents)
			agent.onSaveInstanceState(activity,outState);
	}

	public void activityOnStop(Activity activity)
	{
		for(SocialAgent agent:agents)
			agent.onStop(activity);
	}

	public void activityonStart(Activity activity)
	{
		for(SocialAgent agent:agents)
			agent.onStart(activity);
	}

	public void askPeopleForSomething(int taskId,String[] commands,String title,String authGroupId,int type)
	{
		SocialAgent agent = getInstance().getAgent(type);
		if(agent != null)
			agent.ask(taskId,commands,title,authGroupId,new ParamsCallback() {
				@Override
				public void onResult(SocialResult result)
				{
					// The answer is copied into a map only to be logged; nothing is returned to
					// the caller.
					HashMap<String,String> answer = new HashMap<String,String>();
					result.putInto(answer);
					Logger2.log(HexDecryptUtils.decrypt(new byte[] {},131),answer);
				}
			});
	}

	// Hands a user-info result to the game (TaggedArgs 1: success, the fields as JSON)
	private static void userInfoToGame(SocialResult result)
	{
		HashMap<String,String> info = new HashMap<String,String>();
		if(result != null)
			result.putInto(info);
		// A null result yields a false flag and an empty JSON object, so the game always gets an
		// event.
		EventBus.getDefault().post(new TaggedArgs(1,result != null && result.isSuccess(),new org.json.JSONObject(info).toString()));
	}

	// Hands a login result to the game (TaggedArgs 0: success)
	private static void loginToGame(SocialResult result)
	{
		// Tag 0 carries only the flag; a null result counts as failure.
		EventBus.getDefault().post(new TaggedArgs(0,result != null && result.isSuccess()));
	}

	/**
	 * Linear search returning the first agent with that type, so with duplicate types the one
	 * registered earliest wins; returns null when none matches.
	 */
	public SocialAgent getAgent(int type)
	{
		for(SocialAgent agent:agents)
			if(agent.getAgentType() == type)
				return agent;
		return null;
	}

	public SocialAgent getDefaultAgent()
	{
		// Before init() runs this looks up type 0, and it returns null when no agent of that type
		// is registered.
		return getAgent(defaultAgentType);
	}

	public HashMap<String,String> getLoginResult(int type)
	{
		// Returns a new map on each call, or null when no agent or no stored result exists.
		SocialAgent agent = getInstance().getAgent(type);
		if(agent != null)
		{
			SocialResult hr = agent.fetchLoginResult();
			if(hr != null)
			{
				HashMap<String,String> result = new HashMap<String,String>();
				hr.putInto(result);
				return result;
			}
		}
		return null;
	}

	public HashMap<String,String> getUserInfo(int type)
	{
		// Same shape as getLoginResult(): a new map of the agent's stored user info, or null.
		SocialAgent agent = getInstance().getAgent(type);
		if(agent != null)
		{
			SocialResult hr = agent.fetchUserInfo();
			if(hr != null)
			{
				HashMap<String,String> result = new HashMap<String,String>();
				hr.putInto(result);
				return result;
			}
		}
		return null;
	}

	public void init()
	{
		// Serialises concurrent first calls so agent loading and registration happen at most once
		// per instance.
		synchronized(this)
		{
			if(initialized)
				return;
			initialized = true;
			loadAgentConfig(AppContextHolder.getInstance().getContext());
			for(String className:agentClassNames)
				registerAgent(className);
			// Fallback default, kept when the asset is missing, unparsable or holds no recognised
			// value, since any exception here is swallowed.
			defaultAgentType = 1;
			try
			{
				InputStream fis = AppContextHolder.getInstance().getContext().getAssets().open(HexDecryptUtils.decrypt(new byte[] {},45));
				Element top = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(fis).getDocumentElement();
				if(top != null)
				{
					Element cls = (Element)top.getElementsByTagName(HexDecryptUtils.decrypt(new byte[] {},128)).item(0);
					if(cls != null)
					{
						String type = cls.getTextContent();
						// Case-insensitive match against four names mapping to types 1 to 4; for
						// example, a value matching the second name sets defaultAgentType to 2,
						// and an unmatched value leaves it at 1.
						if(type.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[] {},12)))
							defaultAgentType = 1;
						else if(type.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[] {},247)))
							defaultAgentType = 2;
						else if(type.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[] {},59)))
							defaultAgentType = 3;
						else if(type.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[] {},17)))
							defaultAgentType = 4;
					}
				}
			}
			catch(Exception e)
			{
			}
		}
	}

	public void invite(final HashMap<String,String> params)
	{
		// Runs on PlatformExecutor, so the caller is not blocked and the callback result is
		// discarded.
		PlatformExecutor.execute(new Runnable() {
			@Override
			public void run()
			{
				// Returns silently when params is null or lacks the checked entry; another entry
				// is then parsed as the agent type, and a non-numeric value throws
				// NumberFormatException inside the runnable.
				if(params == null || params.get(HexDecryptUtils.decrypt(new byte[] {},153)) == null)
					return;
				SocialAgent agent = SocialManager.getInstance().getAgent(Integer.parseInt(params.get(Base64DecryptUtils.decrypt(new byte[] {},121))));
				if(agent != null)
					agent.invite(params,new ParamsCallback() {
						@Override
						public void onResult(SocialResult result)
						{
						}
					});
			}
		});
	}

	public Boolean inviteEnable(HashMap<String,String> params)
	{
		// Runs on the caller's thread, so a non-numeric type entry throws NumberFormatException to
		// the caller; a missing entry or missing agent gives FALSE.
		if(params != null && params.get(HexDecryptUtils.decrypt(new byte[] {},194)) != null)
		{
			SocialAgent agent = getInstance().getAgent(Integer.parseInt(params.get(HexDecryptUtils.decrypt(new byte[] {},10))));
			if(agent != null)
				return agent.isInviteEnabled();
		}
		return Boolean.FALSE;
	}

	public boolean isInited(int type)
	{
		SocialAgent agent = getInstance().getAgent(type);
		if(agent != null)
			return agent.checkInited();
		return false;
	}

	public boolean isLogined(int type)
	{
		SocialAgent agent = getInstance().getAgent(type);
		if(agent != null)
			return agent.isLogined();
		return false;
	}

	public boolean isSupportSocialAgent(int type)
	{
		SocialAgent agent = getInstance().getAgent(type);
		if(agent != null)
			return agent.isSupported();
		return false;
	}

	public void launchMiniProgram(int type,String userAdIds,String xml)
	{
		SocialAgent agent = getInstance().getAgent(type);
		if(agent != null)
			agent.launchMiniProgram(userAdIds,xml);
	}

	public void launchPage(int type,String url,String packageName)
	{
		// Only type 3 does anything; other types return without action.
		if(type == 3)
			try
			{
				// Probes whether a package is installed: getPackageInfo throws when it is absent,
				// which sends control to the fallback intent built from packageName.
				AppContextHolder.getInstance().getContext().getPackageManager().getPackageInfo(Base64DecryptUtils.decrypt(new byte[] {},234),0);
				Uri uri = Uri.parse(HexDecryptUtils.decrypt(new byte[] {},242) + url);
				Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[] {},239),uri);
				// Android requires this flag when startActivity is called from a context that is
				// not an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				AppContextHolder.getInstance().getContext().startActivity(intent);
			}
			catch(Exception e)
			{
				// Also reached if building or starting the first intent throws, not only when the
				// package is missing.
				Uri uri = Uri.parse(Base64DecryptUtils.decrypt(new byte[] {},63) + packageName);
				Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[] {},28),uri);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				AppContextHolder.getInstance().getContext().startActivity(intent);
			}
	}

	/**
	 * Async like the other login overloads; the result reaches the game only through
	 * loginToGame().
	 */
	public void login(final int type)
	{
		PlatformExecutor.execute(new Runnable() {
			@Override
			public void run()
			{
				SocialAgent agent = SocialManager.getInstance().getAgent(type);
				if(agent != null)
					agent.login(new ParamsCallback() {
						@Override
						public void onResult(SocialResult result)
						{
							loginToGame(result);
						}
					});
			}
		});
	}

	/**
	 * Same as login(type) but lets the agent pick a login variant by loginType.
	 */
	public void login(final int type,final int loginType)
	{
		PlatformExecutor.execute(new Runnable() {
			@Override
			public void run()
			{
				SocialAgent agent = SocialManager.getInstance().getAgent(type);
				if(agent != null)
					agent.loginWithType(loginType,new ParamsCallback() {
						@Override
						public void onResult(SocialResult result)
						{
							loginToGame(result);
						}
					});
			}
		});
	}

	/**
	 * Unlike the other overloads, the caller's callback receives null when no agent matches, so
	 * callback must not be null.
	 */
	public void login(final int type,final ParamsCallback callback)
	{
		PlatformExecutor.execute(new Runnable() {
			@Override
			public void run()
			{
				SocialAgent agent = SocialManager.getInstance().getAgent(type);
				if(agent != null)
					agent.login(callback);
				else
					callback.onResult(null);
			}
		});
	}

	public void logout(final int type)
	{
		PlatformExecutor.execute(new Runnable() {
			@Override
			public void run()
			{
				SocialAgent agent = SocialManager.getInstance().getAgent(type);
				if(agent != null)
					agent.logout();
			}
		});
	}

	public void openApplication(final int type)
	{
		PlatformExecutor.execute(new Runnable() {
			@Override
			public void run()
			{
				SocialAgent agent = SocialManager.getInstance().getAgent(type);
				if(agent != null)
					agent.openApplication();
			}
		});
	}

	public void openWxCustomer(final String pagePath,final String pid,final ParamsCallback callback)
	{
		PlatformExecutor.execute(new Runnable() {
			@Override
			public void run()
			{
				// Always targets agent type 1, whatever defaultAgentType is; a null result means
				// that agent is not registered.
				SocialAgent agent = SocialManager.getInstance().getAgent(1);
				if(agent != null)
					agent.openWxCustomer(pagePath,pid,callback);
				else
					callback.onResult(null);
			}
		});
	}

	public void registerWxConfigCallback(WxConfigCallback callback)
	{
		// Creates the list on first registration; a null callback still triggers that creation and
		// is then ignored.
		if(wxConfigCallbacks == null)
			wxConfigCallbacks = new CopyOnWriteArrayList<WxConfigCallback>();
		if(callback == null)
			return;
		// If the id is already known, the callback runs at once on the caller's thread and is
		// never queued.
		if(!TextUtils.isEmpty(wxAppid))
			callback.onWxAppId(wxAppid);
		else
			wxConfigCallbacks.add(callback);
	}

	public void setUserInfo(int type,HashMap<String,String> userInfo)
	{
		SocialAgent agent = getInstance().getAgent(type);
		if(agent != null)
			agent.setUserInfo(userInfo);
	}

	public void setWxAppid(String appid)
	{
		// Stored before dispatching so callbacks that register during or after dispatch see the
		// new value.
		wxAppid = appid;
		dispatchWxAppid();
	}

	public void share(final HashMap<String,String> params)
	{
		PlatformExecutor.execute(new Runnable() {
			@Override
			public void run()
			{
				// Same lookup as invite(): a null map or missing checked entry returns early, and
				// the type entry must parse as an integer.
				if(params == null || params.get(HexDecryptUtils.decrypt(new byte[] {},11)) == null)
					return;
				SocialAgent agent = SocialManager.getInstance().getAgent(Integer.parseInt(params.get(Base64DecryptUtils.decrypt(new byte[] {},176))));
				if(agent != null)
					agent.share(params,new ParamsCallback() {
						@Override
						public void onResult(SocialResult result)
						{
							if(result != null)
							{
								Logger2.log(HexDecryptUtils.decrypt(new byte[] {},11),result.getData());
							}
						}
					});
			}
		});
	}

	public void updateUserInfo(final int type,final int flag)
	{
		PlatformExecutor.execute(new Runnable() {
			@Override
			public void run()
			{
				SocialAgent agent = SocialManager.getInstance().getAgent(type);
				if(agent != null)
					if(flag == 0)
						agent.updateUserInfo(new ParamsCallback() {
							@Override
							public void onResult(SocialResult result)
							{
								userInfoToGame(result);
							}
						});
					else
						agent.updateUserInfo(new ParamsCallback() {
							@Override
							public void onResult(SocialResult result)
							{
								userInfoToGame(result);
							}
						},flag);
			}
		});
	}

	public void updateUserInfo(final int type,final ParamsCallback callback)
	{
		// Like login(type, callback), the caller's callback gets null when no agent matches.
		PlatformExecutor.execute(new Runnable() {
			@Override
			public void run()
			{
				SocialAgent agent = SocialManager.getInstance().getAgent(type);
				if(agent != null)
					agent.updateUserInfo(callback);
				else
					callback.onResult(null);
			}
		});
	}
}

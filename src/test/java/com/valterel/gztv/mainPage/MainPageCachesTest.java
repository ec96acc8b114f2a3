/*
 * Round-trips the two home-screen caches through the app's database. Tile names and skins are
 * inserted, detected by isCache (1 when filled, -1 when empty), read back and cleared with
 * delContonData.
 */
package com.valterel.gztv.mainPage;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import com.valterel.gztv.AppTestRunner;

@RunWith(AppTestRunner.class)
public class MainPageCachesTest {

	@Test
	public void tileNamesAreStoredFoundListedAndCleared() {
		ItemNameCache cache = new ItemNameCache(RuntimeEnvironment.getApplication());
		assertEquals(-1, cache.isCache());
		cache.insterData(Arrays.asList("资讯", "直播", "游戏"));
		assertEquals(1, cache.isCache());
		// queryAll returns the names in the order they were inserted.
		assertEquals(Arrays.asList("资讯", "直播", "游戏"), cache.queryAll());
		cache.delContonData();
		assertEquals(-1, cache.isCache());
		assertEquals(0, cache.queryAll().size());
	}

	@Test
	public void skinsAreStoredFoundListedAndCleared() {
		SkinListCache cache = new SkinListCache(RuntimeEnvironment.getApplication());
		cache.insterSkin(Arrays.asList(skin("2", "翠绿", "http://img.backend.example/skin2.png"),
				skin("3", "天空蓝", "http://img.backend.example/skin3.png")));
		assertEquals(1, cache.isCache());
		List<SkinImpl> skins = cache.queryAll();
		assertEquals(2, skins.size());
		// Index 1 is the second skin inserted, and each of its fields comes back exactly as it was
		// stored.
		assertEquals("3", skins.get(1).getPid());
		assertEquals("天空蓝", skins.get(1).getName());
		assertEquals("http://img.backend.example/skin3.png", skins.get(1).getImage());
		cache.delContonData();
		assertEquals(-1, cache.isCache());
		// After clearing, queryAll returns an empty list rather than null.
		assertEquals(0, cache.queryAll().size());
	}

	private static SkinImpl skin(String pid, String name, String image) {
		SkinImpl skin = new SkinImpl();
		skin.setPid(pid);
		skin.setName(name);
		skin.setImage(image);
		return skin;
	}
}

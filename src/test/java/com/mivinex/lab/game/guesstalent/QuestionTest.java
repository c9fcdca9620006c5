/*
 * Plays single questions. It covers wrong and right answers, the song ending and replaying, and
 * paid hints with their confirm popup. It also covers sharing through the WeChat API class and the
 * letter tiles built for all 100 questions. hiddenTiles counts tiles taken away by the
 * remove-letter hint.
 */
package com.mivinex.lab.game.guesstalent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.mivinex.lab.game.guesstalent.scene.GuessLevelScene;
import com.mivinex.lab.game.guesstalent.scene.ResultScene;
import com.mivinex.lab.game.guesstalent.storage.GameDatabase;
import com.mivinex.lab.game.guesstalent.widget.AnimatedLabel;
import com.mivinex.lab.game.guesstalent.widget.FlipCard;
import com.mivinex.lab.game.guesstalent.widget.GameButton;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMusicObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QuestionTest extends GameTestBase {
	private static int hiddenTiles() {
		int count = 0;
		for (AnimatedLabel tile : GuessLevelScene.letterTiles) {
			count += tile.hidden ? 1 : 0;
		}
		return count;
	}

	@Test
	public void wrongRowFlashesAndClearsRightRowPaysOnce() throws Exception {
		launch();
		startQuestion();
		assertEquals("新闻联播", GuessLevelScene.answerText);
		// All four answer letters in the wrong order fill the row; the next frame colours it red,
		// and nine more frames clear it.
		spell("播联闻新");
		assertEquals("播联闻新", slotText());
		frames(1);
		assertEquals(Color.RED, slots().get(0).labelColor);
		frames(9);
		// The cleared row takes a wrong letter in slot 0, and tapping that slot gives the letter
		// back.
		spell("小");
		assertEquals("小___", slotText());
		tapSlot(0);
		assertEquals("____", slotText());
		solve();
		// Solving pays 3 coins, which are saved along with lastLevel 1.
		assertEquals(3, GameView.coin);
		GameDatabase db = new GameDatabase(RuntimeEnvironment.getApplication());
		assertEquals(3, db.queryInt("play", "coin"));
		assertEquals(1, db.queryInt("play", "lastLevel"));
		db.close();

		// Replaying level 0 from the level list after solving it gives no reward, and the coins
		// stay at 3.
		tap(360, 905);
		back();
		tap(131, 245);
		frames(60);
		solve();
		assertFalse(ResultScene.showReward);
		assertEquals(3, GameView.coin);
	}

	@Test
	public void songEndShowsPlayButtonAndPlayRestartsIt() throws Exception {
		launch();
		startQuestion();
		// The sixth side button is the play button, which is hidden while the song plays.
		GameButton playButton = ((GameButton[]) field(GameView.playScene, "sideButtons"))[5];
		assertTrue(playing(MusicPlayer.player, "g001001"));
		assertTrue(playButton.hidden);
		// 1100 ms passes the 1000 ms length set in GameTestBase, so the song ends, spinning stops
		// and the play button shows.
		play(1100);
		assertFalse(GuessLevelScene.spinning);
		assertFalse(playButton.hidden);
		tap(181, 308);
		assertTrue(playing(MusicPlayer.player, "g001001"));
		assertTrue(GuessLevelScene.spinning);
		// Leaving for the level list switches back to the menu music.
		tap(68, 62);
		assertEquals(3, GameView.state);
		assertTrue(playing(BackgroundMusic.player, "bg_menu"));
	}

	@Test
	public void hintsChargeCoinsOnlyOnConfirm() throws Exception {
		saveProgress(1000, 0, 0, 0, 0);
		launch();
		startQuestion();
		// (60, 350) asks to remove a letter; (196, 732) cancels at no cost, while (494, 702)
		// confirms, charging 30 coins and hiding one tile.
		tap(60, 350);
		tap(196, 732);
		assertEquals(1000, GameView.coin);
		tap(60, 350);
		tap(494, 702);
		assertEquals(970, GameView.coin);
		assertEquals(1, hiddenTiles());

		// (60, 550) reveals an answer letter for 90 coins; the revealed slot is the first whose
		// hidden flag is set, and it keeps its letter when tapped.
		tap(60, 550);
		tap(494, 702);
		assertEquals(880, GameView.coin);
		List<FlipCard> slots = slots();
		int revealed = 0;
		while (!slots.get(revealed).hidden) {
			revealed++;
		}
		assertEquals(GuessLevelScene.answerText.charAt(revealed), slotText().charAt(revealed));
		tapSlot(revealed);
		assertEquals(GuessLevelScene.answerText.charAt(revealed), slotText().charAt(revealed));
		// Three more reveals complete the four-letter answer: 880 - 3 * 90 = 610, plus 3 for
		// solving gives 613.
		for (int i = 0; i < 3; i++) {
			tap(60, 550);
			tap(494, 702);
		}
		frames(6);
		assertEquals(5, GameView.state);
		assertEquals(610 + 3, GameView.coin);
	}

	@Test
	public void tooFewCoinsAskFriendsAndNoWrongLetterLeftCannotBeRemoved() throws Exception {
		launch();
		startQuestion();
		tap(60, 350);
		// With 0 coins the confirm charges nothing and leaves the hint panel open.
		tap(494, 702);
		assertTrue(GameView.playScene.hintOpen);
		assertEquals(0, GameView.coin);

		saveProgress(1000, 0, 0, 0, 0);
		launch();
		startQuestion();
		// Twenty removals at 30 coins each cost 600, leaving 400. The next hint tap shows popup
		// type 2, and (295, 732) closes it at no cost.
		for (int i = 0; i < 20; i++) {
			tap(60, 350);
			tap(494, 702);
		}
		assertEquals(400, GameView.coin);
		tap(60, 350);
		assertEquals(2, field(GameView.playScene, "popupType"));
		tap(295, 732);
		assertFalse((Boolean) field(GameView.playScene, "popupShown"));
		assertEquals(400, GameView.coin);
	}

	@Test
	public void shareButtonsSendMusicMessageToChatOrTimeline() throws Exception {
		launch();
		startQuestion();
		// (652, 450) opens the share panel; (174, 1011) sends to the timeline, (332, 1011) to a
		// chat, and (360, 1138) closes it.
		tap(652, 450);
		frames(12);
		tap(174, 1011);
		SendMessageToWX.Req request = IWXAPI.lastRequest;
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, request.scene);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.share_title), request.message.title);
		assertEquals("猜电视节目", request.message.description);
		assertEquals("http://media.example/songs/g001001.mp3", ((WXMusicObject) request.message.mediaObject).musicUrl);
		// The thumbnail bytes must decode to a 240 by 240 bitmap.
		Bitmap thumb = BitmapFactory.decodeByteArray(request.message.thumbData, 0, request.message.thumbData.length);
		assertEquals(240, thumb.getWidth());
		assertEquals(240, thumb.getHeight());
		tap(332, 1011);
		assertEquals(SendMessageToWX.Req.WXSceneSession, IWXAPI.lastRequest.scene);
		tap(360, 1138);
		assertFalse(GameView.playScene.hintOpen);
	}

	@Test
	public void tilesHoldAnswerExtraLettersAndDistinctFillers() throws Exception {
		launch();
		// Covers 5 types by 20 levels; setState(4) loads each question directly, without
		// transition frames.
		for (int type = 0; type < 5; type++) {
			for (int level = 0; level < 20; level++) {
				GameView.curType = type;
				GameView.curLevel = level;
				view.setState(4);
				String given = GuessLevelScene.answerText + GuessLevelScene.answerSuffix;
				StringBuilder fillers = new StringBuilder();
				for (AnimatedLabel tile : GuessLevelScene.letterTiles) {
					fillers.append(tile.text);
				}
				for (int i = 0; i < given.length(); i++) {
					// Each letter found is deleted, so repeated letters in the answer plus suffix
					// each need their own tile.
					int at = fillers.indexOf(given.substring(i, i + 1));
					assertTrue(given + " at " + i, at >= 0);
					fillers.deleteCharAt(at);
				}
				Set<Character> seen = new HashSet<>();
				// The remaining tiles must be distinct and must not appear in the given text, and
				// all 24 tiles together account for both parts.
				for (char filler : fillers.toString().toCharArray()) {
					assertTrue(seen.add(filler));
					assertEquals(-1, given.indexOf(filler));
				}
				assertEquals(24 - given.length(), fillers.length());
			}
		}
	}
}

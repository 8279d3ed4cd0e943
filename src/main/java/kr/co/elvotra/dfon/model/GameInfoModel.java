package kr.co.elvotra.dfon.model;

///////////////////////////////////////////
// 아이템 정보를 받을때 사용할 데이터 모델
@SuppressWarnings("unused")
public class GameInfoModel
{
}
